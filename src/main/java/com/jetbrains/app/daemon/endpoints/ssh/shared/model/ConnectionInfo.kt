/*
 * Holds the settings for one SSH connection as an immutable object that kotlinx.serialization can
 * encode and decode under the listed serial names, with equality, hashing and printing written out
 * by hand over all twelve properties. Only host and environment are required, and the rest are
 * nullable. The nested Builder collects the same properties as mutable vars, and its internal
 * build() passes them to the constructor in declaration order. Calling build() before host and
 * environment are assigned throws.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlin.properties.Delegates
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Small DTO class to encapsulate data for SSH connection.
 */
@Serializable
public class ConnectionInfo(
    @SerialName("host")
    public val host: String,

    @SerialName("environment")
    public val environment: Map<String, String>,

    @SerialName("userName")
    public val userName: String? = null,

    @SerialName("port")
    public val port: Int? = null,

    @SerialName("privateKeyPaths")
    public val privateKeyPaths: List<String>? = null,

    @SerialName("sshConfigPath")
    public val sshConfigPath: String? = null,

    @SerialName("shouldUseSystemConfiguration")
    public val shouldUseSystemConfiguration: Boolean? = true,

    @SerialName("shouldUseSystemSshAgent")
    public val shouldUseSystemSshAgent: Boolean? = true,

    @SerialName("shouldAskForPassword")
    public val shouldAskForPassword: Boolean? = true,

    @SerialName("sshExecutablePath")
    public val sshExecutablePath: String? = null,

    @SerialName("askpassExecutablePath")
    public val askpassExecutablePath: String? = null,

    @SerialName("connectionTimeoutMillis")
    public val connectionTimeoutMillis: Long? = null,
) {
    /**
     * Prints every property, including the full environment map and key paths, in constructor
     * order; null values appear as "null".
     */
    override fun toString(): String = buildString {
        append("ConnectionInfo(")
        append("host=$host, ")
        append("environment=$environment, ")
        append("userName=$userName, ")
        append("port=$port, ")
        append("privateKeyPaths=$privateKeyPaths, ")
        append("sshConfigPath=$sshConfigPath, ")
        append("shouldUseSystemConfiguration=$shouldUseSystemConfiguration, ")
        append("shouldUseSystemSshAgent=$shouldUseSystemSshAgent, ")
        append("shouldAskForPassword=$shouldAskForPassword, ")
        append("sshExecutablePath=$sshExecutablePath, ")
        append("askpassExecutablePath=$askpassExecutablePath, ")
        append("connectionTimeoutMillis=$connectionTimeoutMillis")
        append(")")
    }

    /**
     * Compares all twelve properties with ==, so the map and list are compared by content and two
     * nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionInfo) return false
        if (host != other.host) return false
        if (environment != other.environment) return false
        if (userName != other.userName) return false
        if (port != other.port) return false
        if (privateKeyPaths != other.privateKeyPaths) return false
        if (sshConfigPath != other.sshConfigPath) return false
        if (shouldUseSystemConfiguration != other.shouldUseSystemConfiguration) return false
        if (shouldUseSystemSshAgent != other.shouldUseSystemSshAgent) return false
        if (shouldAskForPassword != other.shouldAskForPassword) return false
        if (sshExecutablePath != other.sshExecutablePath) return false
        if (askpassExecutablePath != other.askpassExecutablePath) return false
        if (connectionTimeoutMillis != other.connectionTimeoutMillis) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same properties equals checks, so equal objects
     * hash alike; a null adds 0, e.g. with only host and environment set the result after two
     * steps is 31*host.hashCode()+environment.hashCode(), then multiplied by 31 ten more times.
     */
    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (port?.hashCode() ?: 0)
        result = 31 * result + (privateKeyPaths?.hashCode() ?: 0)
        result = 31 * result + (sshConfigPath?.hashCode() ?: 0)
        result = 31 * result + (shouldUseSystemConfiguration?.hashCode() ?: 0)
        result = 31 * result + (shouldUseSystemSshAgent?.hashCode() ?: 0)
        result = 31 * result + (shouldAskForPassword?.hashCode() ?: 0)
        result = 31 * result + (sshExecutablePath?.hashCode() ?: 0)
        result = 31 * result + (askpassExecutablePath?.hashCode() ?: 0)
        result = 31 * result + (connectionTimeoutMillis?.hashCode() ?: 0)
        return result
    }

    // Mutable builder; `host` and `environment` must be assigned before building.
    public class Builder {
        /**
         * Reading this before assignment throws UninitializedPropertyAccessException, which
         * build() triggers.
         */
        public lateinit var host: String
        /**
         * Delegates.notNull throws IllegalStateException on read if never assigned, because
         * lateinit is not allowed here.
         */
        public var environment: Map<String, String> by Delegates.notNull()
        public var userName: String? = null
        public var port: Int? = null
        public var privateKeyPaths: List<String>? = null
        public var sshConfigPath: String? = null
        /**
         * Unlike the constructor, which defaults the three should flags to true, the builder
         * leaves them null, so build() passes null unless they are set.
         */
        public var shouldUseSystemConfiguration: Boolean? = null
        public var shouldUseSystemSshAgent: Boolean? = null
        public var shouldAskForPassword: Boolean? = null
        public var sshExecutablePath: String? = null
        public var askpassExecutablePath: String? = null
        public var connectionTimeoutMillis: Long? = null

        /**
         * Internal, so only code in the same module can turn a Builder into a ConnectionInfo.
         */
        internal fun build(): ConnectionInfo {
            // Arguments are positional and must follow the constructor's parameter order; several
            // neighbours share a type and would compile if swapped.
            return ConnectionInfo(
                host,
                environment,
                userName,
                port,
                privateKeyPaths,
                sshConfigPath,
                shouldUseSystemConfiguration,
                shouldUseSystemSshAgent,
                shouldAskForPassword,
                sshExecutablePath,
                askpassExecutablePath,
                connectionTimeoutMillis,
            )
        }
    }

    /**
     * An empty companion still lets extension functions be declared on ConnectionInfo.Companion
     * and called as ConnectionInfo.name().
     */
    public companion object
}
