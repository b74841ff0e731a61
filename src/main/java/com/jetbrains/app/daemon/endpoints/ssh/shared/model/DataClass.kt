package com.jetbrains.app.daemon.endpoints.ssh.shared.model

/**
 * Marks a model class that holds only values and is built through its Builder.
 */
@Target(AnnotationTarget.CLASS)
annotation class DataClass
