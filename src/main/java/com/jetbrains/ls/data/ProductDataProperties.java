package com.jetbrains.ls.data;

/**
 * Holds constants for the properties map in {@link ProductData}
 */
public class ProductDataProperties {
  public static final String TRIAL;

  @Deprecated
  public static final String USERS;
  public static final String ASSET_DATA_ID;
  public static final String CURRENT_USERS;
  public static final String UPCOMING_USERS;
  public static final String UPCOMING_USERS_DATE;
  public static final String QODANA_PLAN;
  public static final String QODANA_CUSTOMER_CODE;
  public static final String QODANA_CUSTOMER_COUNTRY;
  public static final String QODANA_LICENSEE_EMAIL;
  private static String cachedValue;
  static {
    String[] values = new String[10];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    char chunkLength = '\u0005';
    setCachedValue("");
    int position = -1;
    int key = 117;
    boolean secondBlock = false;
    // each block holds length-prefixed chunks, every chunk decoded with the block's key; a blank block ends it
    java.util.Arrays.fill(values, "");
    while (encodedLength > 0) {
      position++;
      char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 112;
            break;
          case 1:
            mask = 96;
            break;
          case 2:
            mask = 10;
            break;
          case 3:
            mask = 43;
            break;
          case 4:
            mask = 15;
            break;
          case 5:
            mask = 107;
            break;
          default:
            mask = 28;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      values[count++] = new String(chars).intern();
      if ((position += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      encoded = "";
      encodedLength = "".length();
      chunkLength = '\u0013';
      position = -1;
      key = 23;
      secondBlock = true;
    }
               
    TRIAL = values[0];
    USERS = values[1];
    ASSET_DATA_ID = values[2];
    CURRENT_USERS = values[3];
    UPCOMING_USERS = values[4];
    UPCOMING_USERS_DATE = values[5];
    QODANA_PLAN = values[6];
    QODANA_CUSTOMER_CODE = values[7];
    QODANA_CUSTOMER_COUNTRY = values[8];
    QODANA_LICENSEE_EMAIL = values[9];
  }
  public static void setCachedValue(String s) {
    ProductDataProperties.cachedValue = s;
  }
  public static String getCachedValue() {
    return cachedValue;
  }
}
