// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.components

/** Marks a class the application creates once, when it is first asked for. */
@Target(AnnotationTarget.CLASS)
annotation class Service
