// Stands in for the host IDE platform's "no translation needed" annotation (not the real thing).
package com.intellij.openapi.util

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.PROPERTY)
annotation class NlsSafe
