/*
 * Holds one license's data (ids, licensee and assignee, restriction, flags, product list,
 * metadata, hash and grace period) as a mutable bean with paired getters and setters, plus a
 * shallow clone. The auto-prolongation flag lives in two fields, the deprecated autoProlongated
 * and isAutoProlongated. The full constructor and setAutoProlongated keep them equal, while
 * getAutoProlongated reads only isAutoProlongated. The full constructor reads
 * ProductDataProperties' static cached value and calls Z.Y("") only when that value is null. A
 * static initializer builds the message used if cloning fails.
 */
package com.jetbrains.ls.data;

import com.intellij.ide.Y.Z;

import java.util.List;

public class LicenseData implements Cloneable {
  String licenseId;
  String licenseeName;
  String licenseeType;
  String assigneeName;
  String assigneeEmail;
  String licenseRestriction;
  /**
   * Boxed, so null is a third state distinct from false; the same holds for the other Boolean
   * fields.
   */
  Boolean checkConcurrentUse;
  List<ProductData> products;
  String metadata;
  String hash;
  int gracePeriodDays;
  /**
   * @deprecated use {@link #isAutoProlongated} instead
   */
  @Deprecated
  Boolean autoProlongated;
  
  /**
   * Field read by getAutoProlongated; the deprecated twin is only written, never read here.
   */
  Boolean isAutoProlongated;
  Boolean isTrial;
  Boolean isAiAllowed;

  /**
   * Leaves every reference field null and gracePeriodDays at 0.
   */
  public LicenseData() {
  }

  public LicenseData(String licenseId,
                     String licenseeName,
                     String licenseeType,
                     String assigneeName,
                     String assigneeEmail,
                     String licenseRestriction,
                     Boolean checkConcurrentUse,
                     Boolean isAutoProlongated,
                     List<ProductData> products,
                     String hash,
                     int gracePeriodDays,
                     String metadata,
                     Boolean isTrial,
                     Boolean isAIAllowed) {
    // Read before any field is assigned, but tested only after all of them are set.
    String cachedValue = ProductDataProperties.getCachedValue();
    this.licenseId = licenseId;
    this.licenseeName = licenseeName;
    this.licenseeType = licenseeType;
    this.assigneeName = assigneeName;
    this.assigneeEmail = assigneeEmail;
    this.licenseRestriction = licenseRestriction;
    this.checkConcurrentUse = checkConcurrentUse;
    this.isAutoProlongated = isAutoProlongated;
    // Mirrors the new flag into the deprecated field so both hold the same value from construction
    // on.
    this.autoProlongated = isAutoProlongated;
    this.products = products;
    this.metadata = metadata;
    this.hash = hash;
    this.gracePeriodDays = gracePeriodDays;
    this.isTrial = isTrial;
    this.isAiAllowed = isAIAllowed;
    if (cachedValue == null) {
      Z.Y("");
    }
  }

  public String getLicenseId() {
    return licenseId;
  }

  public void setLicenseId(String licenseId) {
    this.licenseId = licenseId;
  }

  public String getLicenseeName() {
    return licenseeName;
  }

  public void setLicenseeName(String licenseeName) {
    this.licenseeName = licenseeName;
  }

  public String getLicenseeType() {
    return licenseeType;
  }

  public void setLicenseeType(String licenseeType) {
    this.licenseeType = licenseeType;
  }

  public String getAssigneeName() {
    return assigneeName;
  }

  public void setAssigneeName(String assigneeName) {
    this.assigneeName = assigneeName;
  }

  public String getAssigneeEmail() {
    return assigneeEmail;
  }

  public void setAssigneeEmail(String assigneeEmail) {
    this.assigneeEmail = assigneeEmail;
  }

  public String getLicenseRestriction() {
    return licenseRestriction;
  }

  public void setLicenseRestriction(String licenseRestriction) {
    this.licenseRestriction = licenseRestriction;
  }

  public Boolean getCheckConcurrentUse() {
    return checkConcurrentUse;
  }

  public void setCheckConcurrentUse(Boolean checkConcurrentUse) {
    this.checkConcurrentUse = checkConcurrentUse;
  }

  /**
   * Returns the stored list itself, so changes made through it show up in this object and in any
   * clone sharing it.
   */
  public List<ProductData> getProducts() {
    return products;
  }

  public void setProducts(List<ProductData> products) {
    this.products = products;
  }

  public String getMetadata() {
    return metadata;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public String getHash() {
    return hash;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }

  public int getGracePeriodDays() {
    return gracePeriodDays;
  }

  public void setGracePeriodDays(int gracePeriodDays) {
    this.gracePeriodDays = gracePeriodDays;
  }

  public Boolean getAutoProlongated() {
    return isAutoProlongated;
  }

  /**
   * Writes both fields so a later getAutoProlongated and any direct reader of the deprecated field
   * agree.
   */
  public void setAutoProlongated(Boolean autoProlongated) {
    isAutoProlongated = autoProlongated;
    this.autoProlongated = autoProlongated;
  }
  
  public Boolean getTrial() {
    return isTrial;
  }

  public void setTrial(Boolean trial) {
    isTrial = trial;
  }

  public Boolean getAiAllowed() {
    return isAiAllowed;
  }

  public void setAiAllowed(Boolean aiAllowed) {
    isAiAllowed = aiAllowed;
  }

  /**
   * Message for the AssertionError thrown by clone, fixed once at class load.
   */
  private static final String cloneError;

  static {
    char[] chars = "".toCharArray();
    int index = 0;
    // each character is XORed with a fixed key and a position-dependent mask
    while (index < chars.length) {
      int mask;
      // The mask repeats every seven positions, e.g. index 9 gives 9 % 7 = 2 and so mask 69.
      switch (index % 7) {
        case 0:
          mask = 71;
          break;
        case 1:
          mask = 108;
          break;
        case 2:
          mask = 69;
          break;
        case 3:
          mask = 68;
          break;
        case 4:
          mask = 45;
          break;
        case 5:
          mask = 91;
          break;
        default:
          mask = 24;
          break;
      }
      chars[index] = (char)(chars[index] ^ (58 ^ mask));
      index++;
    }
    // Interned so the message shares the JVM's pooled instance of that string.
    cloneError = new String(chars).intern();
  }
  
  @Override
  public LicenseData clone() {
    try {
      // Object.clone copies fields one by one, so the products list and all strings are shared
      // with the copy; the catch cannot trigger while the class implements Cloneable.
      return (LicenseData)super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(cloneError, e);
    }
  }
}
