package com.jetbrains.ls.data

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.util.Date

class LicenseDataTest {
  // A licence's data is copied whole: the copy keeps every value and its products, and changes to it leave the original alone.
  @Test
  fun cloneCopiesLicenceAndKeepsOriginal() {
    val product = ProductData("PCWMP", null, Date(0), false, mapOf())
    val license = LicenseData("id", "Licensee", "COMPANY", null, null, null, true, true, listOf(product), "hash", 7, "meta", false, true)
    val copy = license.clone()
    assertNotSame(license, copy)
    assertEquals("id", copy.licenseId)
    assertEquals(7, copy.gracePeriodDays)
    assertSame(product, copy.products.single())
    copy.setAutoProlongated(false)
    assertEquals(true, license.autoProlongated)
    assertEquals(false, copy.autoProlongated)
  }
}
