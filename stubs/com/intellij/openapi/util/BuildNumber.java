// Stands in for the host IDE platform's build number (not the real thing).
package com.intellij.openapi.util;

/** A build number: a product code and the number after it. */
public final class BuildNumber {
  private final String productCode;
  private final String number;

  public BuildNumber(String productCode, String number) {
    this.productCode = productCode;
    this.number = number;
  }

  public String getProductCode() {
    return productCode;
  }

  public String asStringWithoutProductCodeAndSnapshot() {
    return number;
  }
}
