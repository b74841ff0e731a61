/*
 * Builds a dialog panel that stacks a hidden bold title, a content panel supplied by a subclass
 * and a banner area, and keeps the banner in step with the model. buildUi creates these three
 * parts in that order. createBorderedPanel registers a listener on the error and info banner keys,
 * and each update goes to populateBanner, which rebuilds the banner holder from scratch. Layout
 * constraints and markup fragments come from a static string table that unpackStrings fills once
 * at class load and that decryptString reads, caching each decoded entry.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.license.dialog.DialogController;
import com.intellij.ide.binding.BannerEntry;
import com.intellij.ide.binding.BannerModel;
import com.intellij.ide.binding.BannerOption;
import com.intellij.ide.license.dialog.model.ModelKey;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class NotificationBannerPanel<T extends BannerModel> extends BasePanel<T> {
  /**
   * May be null, in which case the title label has no text and updateLabelVisibility keeps it
   * hidden.
   */
  private final @NlsContexts.DialogTitle @Nullable String title;
  /**
   * Assigned only in buildUi, so updateLabelVisibility must not run before buildUi.
   */
  private JLabel label;

  // Encoded string table, decoded lazily by decryptString.
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Cache with the same 17 slots as ENCRYPTED_STRINGS; a slot stays null until decryptString first
   * decodes that index.
   */
  private static final String[] DECRYPTED_STRINGS;

  static {
    // Both unpack calls write into this one array; the second starts at the count the first
    // returns, so its entries follow the first call's entries.
    String[] strings = new String[17];
    int count = unpackStrings("", 5, 51, strings, 0);
    unpackStrings("", 6, 121, strings, count);
    ENCRYPTED_STRINGS = strings;
    DECRYPTED_STRINGS = new String[17];
  }

  NotificationBannerPanel(@NotNull T model) {
    this(model, null);
  }

  NotificationBannerPanel(long key, @NotNull T model) {
    this(model, null);
  }

  NotificationBannerPanel(@NotNull T model, @Nullable String title, int keyHigh, byte keyMid, int keyLow) {
    this(model, title);
  }

  /**
   * BorderLayout is set here, before buildUi adds its three children with constraints taken from
   * the string table.
   */
  NotificationBannerPanel(@NotNull T model, @NlsContexts.DialogTitle @Nullable String title) {
    super(model);
    this.title = title;
    setLayout(new BorderLayout());
  }

  /**
   * Regular font enlarged by 7 and made bold, used for the title label.
   */
  static @NotNull JBFont boldFont() {
    return JBFont.regular().biggerOn(7f).asBold();
  }

  /**
   * A label built from a null title stays hidden even when a caller asks to show it.
   */
  void updateLabelVisibility(boolean isVisible) {
    label.setVisible(isVisible && label.getText() != null);
  }

  @Override
  final void buildUi(long key) {
    label = createTitleLabel();
    // The table index comes from the first argument, the passed key and a fixed mask, so the key
    // must match the one the constants were built for.
    add(label, decryptString(-36830670 + -(char) -14706, -36830670 + -(char) -19172, (int) key));
    var contentPanel = createContentPanel(key);
    add(contentPanel, decryptString(-36830670 + -(char) -14707, -36830670 + -(char) -25537, (int) key));
    // Runs after the content panel exists because the banner listener re-borders that panel on
    // each update.
    var mainPanel = createBorderedPanel(contentPanel);
    if (mainPanel != null) {
      add(mainPanel, decryptString(-36830670 + -(char) -14708, -36830670 + -(char) -944, (int) key));
    }
  }

  @NotNull JLabel createTitleLabel() {
    var label = new JLabel(title);
    label.setFont(boldFont());
    int indent = getIndent();
    label.setBorder(JBUI.Borders.empty(24, indent, 20, 0));
    // Starts hidden; updateLabelVisibility turns it on. Padding is 24 above, the panel indent on
    // the left and 20 below.
    label.setVisible(false);

    return label;
  }

  abstract @NotNull JPanel createContentPanel(long key);

  /**
   * When a subclass returns true, a shown banner pushes the content panel down by the banner
   * holder's height.
   */
  protected boolean isBannerEnabled() {
    return false;
  }

  @Nullable JPanel createBorderedPanel(@Nullable JPanel panel) {
    var bannerHolder = createBannerHolder();
    // The error entry wins over the info entry when both are set. When neither is set,
    // populateBanner receives only nulls and leaves the holder empty.
    myModel.addPairListener(ModelKey.ERROR_BANNER, ModelKey.INFO_BANNER, banners -> {
      BannerEntry errorEntry = banners.first;
      BannerEntry infoEntry = banners.second;
      if (errorEntry != null) {
        populateBanner(errorEntry, bannerHolder, panel, ModelKey.ERROR_BANNER, EditorNotificationPanel.Status.Error);
      }
      else if (infoEntry != null) {
        populateBanner(infoEntry, bannerHolder, panel, ModelKey.INFO_BANNER, EditorNotificationPanel.Status.Info);
      }
      else {
        populateBanner(null, bannerHolder, panel, null, null);
      }
    });
    // A one-pixel empty border on the holder, set once here rather than on each rebuild.
    bannerHolder.setBorder(JBUI.Borders.empty(1));

    return bannerHolder;
  }

  // Rebuilds the banner area; without an entry, key and status it is left empty.
  private void populateBanner(@NlsSafe @Nullable BannerEntry bannerData, @NotNull JPanel panel, @Nullable JComponent contentPanel, @Nullable ModelKey closeKey, @Nullable EditorNotificationPanel.Status status) {
    // One fixed key passed to each decryptString call in this method.
    int stringKey = (int) (19908727518274L ^ 0x6a9d95ca20d2L);
    // Each update discards the previous banner and layout, so old banners never pile up in the
    // holder.
    panel.removeAll();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
    GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontalGroup);
    layout.setVerticalGroup(verticalGroup);
    // With top-level mode on, the content panel gets no side indent.
    int indent = isTopLevelEnabled() ? 0 : getIndent();
    if (contentPanel != null) {
      contentPanel.setBorder(JBUI.Borders.empty(0, indent));
    }
    // A banner is built only when entry, close key and status are all non-null; any other mix
    // leaves the holder empty.
    if (bannerData != null && closeKey != null) {
      if (status != null) {
        // The slides context uses a wider banner: 660 units against 480, scaled by JBUI.scale. The
        // right value inserted into the div markup is 450 against 320.
        int right = myActionContext == ActionContext.SLIDES ? 450 : 320;
        int unscaledBannerWidth = myActionContext == ActionContext.SLIDES ? 660 : 480;
        int bannerWidth = JBUI.scale(unscaledBannerWidth);

        String text = bannerData.getText();
        String htmlText = HtmlChunk
          .raw(text)
          .wrapWith(HtmlChunk.div(
            decryptString(-915655020 - 32187, -915655020 - 31484, stringKey) + right +
            decryptString(-915655020 - 32182, 915655020 + (char) -27061, stringKey)))
          .wrapWith(HtmlChunk.html())
          .toString();

        InlineBanner banner = new BannerAction(this, htmlText, status);
        // Each option becomes a banner action that passes the dialog controller, read from the
        // model at click time, to the option's action.
        for (BannerOption bannerOption : bannerData.getOptions()) {
          banner.addAction(bannerOption.getText(), () -> {
            bannerOption.getAction().perform((DialogController) myModel.readValue(ModelKey.CONTROLLER));
          });
        }
        UiDslUtil.wrap(banner);
        boolean isClosable = bannerData.isClosable();
        if (isClosable) {
          // Closing publishes null under the key the banner came from, which clears that entry in
          // the model.
          banner.setCloseAction(() -> myModel.publish(closeKey, null));
        }
        banner.showCloseButton(isClosable);
        // Minimum, preferred and maximum widths are all bannerWidth, so the banner keeps a fixed
        // width.
        horizontalGroup.addComponent(banner, bannerWidth, bannerWidth, bannerWidth);
        verticalGroup.addComponent(banner);
        if (contentPanel != null && isBannerEnabled()) {
          // The top inset is a supplier that reads the holder's height whenever the insets are
          // queried, so it follows the banner's current size rather than its size at build time.
          contentPanel.setBorder(JBUI.Borders.empty(JBInsets.create(() -> {
            return new Insets(panel.getHeight(), indent, 0, indent);
          }, new Insets(0, 0, 0, 0))));
        }
        // Screen readers hear a prefix string from the bundle, a separator and the raw banner
        // text, without the HTML wrapper.
        if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
          AccessibleAnnouncerUtil.announce(banner, IdeBundle.message(decryptString(-915655020 - 32181, 915655020 + 22445, stringKey), new Object[0]) +
                                                   decryptString(-915655020 - 32184, 915655020 + (char) -21131, stringKey) + text, false);
        }
      }
    }
    // Needed because children were removed and added after layout; without it the old banner may
    // stay on screen.
    revalidate();
    repaint();
  }

  // Splits the packed data into entries: each entry is prefixed by its length, the first one's length is given.
  private static int unpackStrings(String data, int firstLength, int seed, String[] target, int count) {
    int position = 0;
    // The first entry's length comes from the caller; each later entry's length is the character
    // just before it.
    int length = firstLength;
    while (!data.isEmpty()) {
      char[] chars = data.substring(position, position + length).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        // Key characters cycle through seven masks by position. For example, character 8 uses the
        // case-1 mask, 81, combined with the seed.
        int mask = switch (i % 7) {
          case 0 -> 13;
          case 1 -> 81;
          case 2 -> 28;
          case 3 -> 109;
          case 4 -> 89;
          case 5 -> 108;
          default -> 33;
        };
        chars[i] = (char) (chars[i] ^ (seed ^ mask));
      }
      // Entries are interned and stored at consecutive slots starting at count.
      target[count++] = new String(chars).intern();
      position += length;
      if (position >= data.length()) {
        return count;
      }
      // Reading the next length consumes one character, so position then points at that entry's
      // first character.
      length = data.charAt(position);
      position++;
    }
    return count;
  }

  // Decodes an entry of the string table and caches the result.
  private static String decryptString(int id, int seed, int key) {
    // Only the low 16 bits of the mixed value form the index.
    int index = (id ^ key ^ 0x2c4a) & 0xffff;
    if (DECRYPTED_STRINGS[index] == null) {
      // A missing table entry returns an empty string and is not cached, so the next call checks
      // again.
      if (ENCRYPTED_STRINGS[index] == null) return "";
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      // The offset depends only on the low byte of the entry's first character.
      int offset = switch (chars[0] & 0xff) {
        case 0 -> 216; case 1 -> 14; case 2 -> 190; case 3 -> 92; case 4 -> 114;
        case 5 -> 95; case 6 -> 173; case 7 -> 72; case 8 -> 206; case 9 -> 125;
        case 10 -> 91; case 11 -> 142; case 12 -> 40; case 13 -> 12; case 14 -> 85;
        case 15 -> 34; case 16 -> 90; case 17 -> 120; case 18 -> 234; case 19 -> 60;
        case 20 -> 82; case 21 -> 227; case 22 -> 170; case 23 -> 1; case 24 -> 149;
        case 25 -> 215; case 26 -> 61; case 27 -> 243; case 28 -> 113; case 29 -> 186;
        case 30 -> 249; case 31 -> 0; case 32 -> 225; case 33 -> 224; case 34 -> 217;
        case 35 -> 195; case 36 -> 26; case 37 -> 37; case 38 -> 212; case 39 -> 157;
        case 40 -> 89; case 41 -> 128; case 42 -> 175; case 43 -> 145; case 44 -> 183;
        case 45 -> 233; case 46 -> 117; case 47 -> 254; case 48 -> 44; case 49 -> 210;
        case 50 -> 16; case 51 -> 222; case 52 -> 3; case 53 -> 178; case 54 -> 226;
        case 55 -> 147; case 56 -> 207; case 57 -> 166; case 58 -> 164; case 59 -> 101;
        case 60 -> 135; case 61 -> 46; case 62 -> 54; case 63 -> 21; case 64 -> 187;
        case 65 -> 144; case 66 -> 106; case 67 -> 244; case 68 -> 52; case 69 -> 246;
        case 70 -> 185; case 71 -> 27; case 72 -> 151; case 73 -> 80; case 74 -> 203;
        case 75 -> 159; case 76 -> 29; case 77 -> 79; case 78 -> 31; case 79 -> 137;
        case 80 -> 22; case 81 -> 8; case 82 -> 49; case 83 -> 229; case 84 -> 78;
        case 85 -> 181; case 86 -> 64; case 87 -> 160; case 88 -> 2; case 89 -> 122;
        case 90 -> 177; case 91 -> 36; case 92 -> 179; case 93 -> 74; case 94 -> 208;
        case 95 -> 65; case 96 -> 115; case 97 -> 102; case 98 -> 83; case 99 -> 146;
        case 100 -> 127; case 101 -> 188; case 102 -> 250; case 103 -> 88; case 104 -> 100;
        case 105 -> 20; case 106 -> 15; case 107 -> 240; case 108 -> 218; case 109 -> 62;
        case 110 -> 172; case 111 -> 63; case 112 -> 7; case 113 -> 53; case 114 -> 33;
        case 115 -> 58; case 116 -> 39; case 117 -> 84; case 118 -> 119; case 119 -> 182;
        case 120 -> 180; case 121 -> 253; case 122 -> 248; case 123 -> 28; case 124 -> 221;
        case 125 -> 245; case 126 -> 171; case 127 -> 87; case 128 -> 141; case 129 -> 10;
        case 130 -> 69; case 131 -> 5; case 132 -> 35; case 133 -> 24; case 134 -> 255;
        case 135 -> 123; case 136 -> 43; case 137 -> 68; case 138 -> 161; case 139 -> 105;
        case 140 -> 104; case 141 -> 48; case 142 -> 56; case 143 -> 38; case 144 -> 214;
        case 145 -> 136; case 146 -> 197; case 147 -> 236; case 148 -> 124; case 149 -> 247;
        case 150 -> 140; case 151 -> 76; case 152 -> 231; case 153 -> 118; case 154 -> 168;
        case 155 -> 202; case 156 -> 94; case 157 -> 211; case 158 -> 129; case 159 -> 103;
        case 160 -> 191; case 161 -> 75; case 162 -> 219; case 163 -> 223; case 164 -> 184;
        case 165 -> 252; case 166 -> 25; case 167 -> 198; case 168 -> 30; case 169 -> 165;
        case 170 -> 209; case 171 -> 251; case 172 -> 152; case 173 -> 239; case 174 -> 213;
        case 175 -> 204; case 176 -> 130; case 177 -> 156; case 178 -> 111; case 179 -> 242;
        case 180 -> 139; case 181 -> 109; case 182 -> 155; case 183 -> 133; case 184 -> 237;
        case 185 -> 51; case 186 -> 55; case 187 -> 66; case 188 -> 230; case 189 -> 18;
        case 190 -> 71; case 191 -> 143; case 192 -> 176; case 193 -> 148; case 194 -> 194;
        case 195 -> 189; case 196 -> 131; case 197 -> 220; case 198 -> 41; case 199 -> 4;
        case 200 -> 201; case 201 -> 45; case 202 -> 11; case 203 -> 50; case 204 -> 70;
        case 205 -> 17; case 206 -> 110; case 207 -> 108; case 208 -> 107; case 209 -> 132;
        case 210 -> 77; case 211 -> 99; case 212 -> 6; case 213 -> 57; case 214 -> 241;
        case 215 -> 42; case 216 -> 193; case 217 -> 196; case 218 -> 238; case 219 -> 112;
        case 220 -> 169; case 221 -> 205; case 222 -> 81; case 223 -> 9; case 224 -> 134;
        case 225 -> 23; case 226 -> 67; case 227 -> 138; case 228 -> 163; case 229 -> 153;
        case 230 -> 86; case 231 -> 154; case 232 -> 232; case 233 -> 121; case 234 -> 32;
        case 235 -> 93; case 236 -> 192; case 237 -> 158; case 238 -> 200; case 239 -> 162;
        case 240 -> 19; case 241 -> 59; case 242 -> 228; case 243 -> 73; case 244 -> 47;
        case 245 -> 150; case 246 -> 167; case 247 -> 199; case 248 -> 97; case 249 -> 96;
        case 250 -> 126; case 251 -> 235; case 252 -> 116; case 253 -> 13; case 254 -> 98;
        default -> 174;
      };
      int mixed = seed ^ key;
      // Both masks start from bytes of seed ^ key less the offset, wrapped into 0..255. For
      // example, with mixed 0x1234 and offset 0x10, evenMask is 0x24 and oddMask is 0x02. With
      // offset 0x40, evenMask is 0x34 - 0x40 = -12, which wraps to 244.
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate masks. After each character, its mask is rotated right
      // by 3 within 8 bits and XORed with the decoded character. For example, evenMask 0x24
      // rotates to 0x84 before the XOR, so every later character depends on those before it.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so later lookups of the same index skip decoding.
      DECRYPTED_STRINGS[index] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[index];
  }
}
