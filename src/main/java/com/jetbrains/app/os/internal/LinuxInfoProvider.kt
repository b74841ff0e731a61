/*
 * Builds LinuxInfo from two independent probes: distribution metadata parsed from release files,
 * and the glibc version read through a JNA binding. Distribution files are tried in a fixed order,
 * and the first one that exists and can be read wins. Each file is scanned line by line with
 * per-field regexes, and every field has a default. The glibc probe returns "0" off Linux or on
 * any failure.
 */
package com.jetbrains.app.os.internal

import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.error
import com.jetbrains.app.logger.info
import com.jetbrains.app.logger.tag
import com.jetbrains.app.os.LinuxDistroInfo
import com.jetbrains.app.os.LinuxInfo
import com.jetbrains.app.os.Os
import com.jetbrains.app.os.UnknownLinuxDistroInfo
import com.sun.jna.Library
import com.sun.jna.Native

import java.io.File

internal object LinuxInfoProvider {
  private val LOG = Logger.tag("LinuxInfoProvider")

  fun getLinuxInfo(): LinuxInfo {
    val distroInfo = getDistroInfo()
    val glibcVersion = getGlibcVersion()
    return LinuxInfo(
      distroInfo = distroInfo,
      glibcVersion = glibcVersion,
    )
  }

  /**
   * The order matters. /etc/os-release is tried first, then /usr/lib/os-release, then
   * /etc/lsb-release. UnknownLinuxDistroInfo is used only when every provider returns null.
   */
  private fun getDistroInfo(): LinuxDistroInfo {
    val providers = arrayOf(
      EtcOsReleaseSource,
      UsrLibOsReleaseSource,
      LsbReleaseSource,
    )

    var data: LinuxDistroInfo? = null
    for (provider in providers) {
      data = provider.collectDistroInfo()
      if (data != null) {
        break
      }
    }

    if (data == null) {
      data = UnknownLinuxDistroInfo
    }
    return data
  }

  private data class RegexLinuxDistroInfoProvider(
    private val filename: String,
    private val idRegex: Regex,
    private val versionRegex: Regex,
    private val nameRegex: Regex?,
    private val prettyNameRegex: Regex?,
  ) : LinuxDistroInfoProvider {

    /**
     * Returns null only when the file is missing or reading it throws. An existing file with no
     * matching lines still yields id "unknown", an empty version and an empty name.
     */
    override fun collectDistroInfo(): LinuxDistroInfo? {
      val file = File(filename)
      try {
        if (!file.exists()) return null

        val lines = file.readLines()

        // For each field, the first line with a captured value wins, so later duplicates of a key
        // are ignored.
        val id = lines.firstNotNullOfOrNull { line -> extractId(line) } ?: "unknown"
        val version = lines.firstNotNullOfOrNull { line -> extractVersion(line) } ?: ""
        val name = lines.firstNotNullOfOrNull { line -> extractName(line) } ?: ""
        // When there is no PRETTY_NAME, the name is reused. For lsb-release both regexes are null,
        // so both come out as "".
        val prettyName = lines.firstNotNullOfOrNull { line -> extractPrettyName(line) } ?: name

        val distroInfo = LinuxDistroInfo(
          id = id,
          version = version,
          name = name,
          prettyName = prettyName,
        )
        LOG.info("Linux distribution according to $filename: $distroInfo")

        return distroInfo
      }
      catch (_: Exception) {
        return null
      }
    }

    fun extractId(line: String): String? {
      return idRegex.match(line)
    }

    fun extractVersion(line: String): String? {
      return versionRegex.match(line)
    }

    fun extractName(line: String): String? {
      return nameRegex.match(line)
    }

    fun extractPrettyName(line: String): String? {
      return prettyNameRegex.match(line)
    }

    /**
     * A null regex, no match or no group 1 all give null, which the firstNotNullOfOrNull calls
     * turn into the defaults.
     */
    private fun Regex?.match(line: String): String? {
      return this?.find(line)?.groupValues?.getOrNull(1)
    }
  }

  /**
   * Wrapped in an extra group by the callers, so group 1 captures the whole version. For example,
   * VERSION_ID="22.04" gives "22.04".
   */
  private const val versionRegex = "(\\d+\\.?)*\\d+"

  private val EtcOsReleaseSource = RegexLinuxDistroInfoProvider(
    filename = "/etc/os-release",
    idRegex = Regex("^ID=\"?([^\"]*)\"?"),
    versionRegex = Regex("^VERSION_ID=\"?($versionRegex)\"?"),
    nameRegex = Regex("^NAME=\"?([^\"]*)\"?"),
    prettyNameRegex = Regex("^PRETTY_NAME=\"?([^\"]*)\"?"),
  )

  /**
   * The copy keeps the same regexes, since both files use the same keys and only the path differs.
   */
  private val UsrLibOsReleaseSource = EtcOsReleaseSource.copy(
    filename = "/usr/lib/os-release",
  )

  private val LsbReleaseSource = RegexLinuxDistroInfoProvider(
    filename = "/etc/lsb-release",
    idRegex = Regex("^DISTRIB_ID=\"?([^\"]*)\"?"),
    versionRegex = Regex("^DISTRIB_RELEASE=\"?($versionRegex)\"?"),
    nameRegex = null,
    prettyNameRegex = null,
  )

  /**
   * Any native failure is caught and logged, including a load failure on the first access to
   * LibC.INSTANCE, since that access happens inside the try.
   */
  private fun getGlibcVersion(): String {
    return if (Os.isLinux) {
      try {
        LibC.INSTANCE.gnu_get_libc_version()
      }
      catch (t: Throwable) {
        LOG.error("Unable to get glibc version", t)
        "0"
      }
    }
    else {
      "0"
    }
  }

  private interface LibC : Library {
    fun gnu_get_libc_version(): String

    companion object {
      val INSTANCE: LibC = Native.load("c", LibC::class.java)
    }
  }

  fun interface LinuxDistroInfoProvider {
    fun collectDistroInfo(): LinuxDistroInfo?
  }
}
