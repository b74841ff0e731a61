/*
 * Builds a Swing panel, laid out with GridBag, that offers up to two tip check boxes and a
 * collapsible HTML description with a link beside an expand arrow. The constructor gets its label
 * texts, the current session and application info by invoking ArgArrays method and field handles
 * whose keys are derived from a long seed, and it may return before any component is added. The
 * other methods read the check boxes and boolean state back through the same kind of handles, and
 * getTips turns that state into a list of string entries. Failures are rethrown unchanged and
 * unchecked through sneakyThrow, and string constants come from the caching decoder str2.
 */
package com.intellij.ide.Y.u;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ArgArrays;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel with the subscription tips check boxes and an expandable description.
 * Fields and methods are reached through reflective lookups keyed by the given seeds.
 */
class U extends JPanel {
  /**
   * Final, so the constructor must assign it before any of its early returns; its label comes from
   * the shared message method resolved by key -6607172831002106088 with an empty argument array.
   */
  private final JCheckBox hideTipsCheckBox;
  /**
   * Labeled with a message whose single format argument is the name returned by the method invoked
   * on the dialog owner.
   */
  private final JCheckBox subscriptionTipsCheckBox;
  /**
   * The constructor first sets three boolean fields to false through resolved field handles and
   * later sets each to true only on the path that adds the matching check box or accepts the host.
   */
  private boolean tipsChecked;
  private boolean tipsPaneAdded;
  private boolean tipsInitialized;
  /**
   * Created empty before any early return, so it is non-null on every constructed panel;
   * addChangeListener appends to a list obtained through a resolved field handle.
   */
  private final List<Runnable> changeListeners;

  /**
   * Looks up a themed color by a decoded key, falling back to a JBColor pair of a fixed light RGB
   * value and DarculaColors.BLUE. When seed is positive and the lookup gave null, it invokes a
   * resolved static method with the single argument 0 and rethrows whatever that method throws; in
   * every other case the color is returned as looked up.
   */
  @NotNull
  private static JBColor getLinkColor(long seed) {
    try {
      JBColor color = JBColor.namedColor(str2(-1143192540 - -15791, 1143192540 - 21512, (int) seed),
                                         new JBColor(new Color(2388147), DarculaColors.BLUE));
      if (seed > 0L && color == null) {
        Object[] failArgs = ArgArrays.pack(0);
        Method failMethod = ArgArrays.resolveMethod(-6776574668782758000L, seed);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          // Unwraps the InvocationTargetException so the caller sees the invoked method's own
          // exception; every reflective invoke in this class follows the same pattern.
          throw e.getTargetException();
        }
      }
      return color;
    } catch (Throwable t) {
      // sneakyThrow rethrows t unchanged, checked or not, so this method needs no throws clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the panel for one session host and dialog owner. Every key below is the seed XORed with
   * a fixed constant, so a different seed yields different lookups. It returns early, leaving the
   * panel with no children, when the owner does not accept the host or when a positive seed meets
   * a missing subscription form id; all final fields are assigned before the first such return.
   */
  U(long seed, L dialogOwner, com.intellij.ide.Y.X sessionHost) {
    super(new GridBagLayout());
    long ownerKey = seed ^ 0x2e20034833bbL;
    long messageKey = seed ^ 0x7b8244e14506L;
    // Three-part keys split a long into the top 32 bits as an int, bits 24 to 31 as a byte and the
    // low 24 bits as an int; 0x123456789A gives 0x12, 0x34 and 0x56789A, and the methods taking
    // int, byte, int rebuild the same long from them.
    long currentKey = seed ^ 0x4bbb7ed590fL;
    int currentKeyHigh = (int) (currentKey >>> 32);
    int currentKeyMiddle = (int) (currentKey << 32 >>> 56);
    int currentKeyLow = (int) (currentKey << 40 >>> 40);
    long appInfoKey = seed ^ 0x71e444d90d13L;
    int appInfoKeyHigh = (int) (appInfoKey >>> 32);
    int appInfoKeyMiddle = (int) (appInfoKey << 32 >>> 56);
    int appInfoKeyLow = (int) (appInfoKey << 40 >>> 40);
    long acceptKey = seed ^ 0x78031dea1b5eL;
    long paneKey = seed ^ 0x12b9500e23cL;
    int paneKeyHigh = (int) (paneKey >>> 32);
    int paneKeyMiddle = (int) (paneKey << 32 >>> 56);
    int paneKeyLow = (int) (paneKey << 40 >>> 40);
    long expandKey = seed ^ 0x7422ce9a7775L;
    try {
      // Resets three boolean fields before anything else; the same three keys are set to true
      // further down only after the subscription box is added, after the hide box is added, and
      // when the host is accepted, so an early return leaves them false.
      ArgArrays.resolveField(-6373374018923847395L, seed).setBoolean(this, false);
      ArgArrays.resolveField(-6373304787142218920L, seed).setBoolean(this, false);
      ArgArrays.resolveField(-6373530537076861250L, seed).setBoolean(this, false);
      // The branches below test only whether this array is null; its elements are never indexed
      // here.
      int[] flags = X.Y();
      // Must be assigned before the early returns below, because Java rejects a return from a
      // constructor while a blank final field is still unassigned.
      changeListeners = new ArrayList<>();

      String labelArgument = str2(1986103710 - 498, 1986103710 + 26675, (int) seed);
      Object[] messageArgs = new Object[1];
      // The owner method receives the host and ownerKey, and its String result becomes the only
      // format argument of the subscription label message.
      Object[] nameArgs = ArgArrays.pack(sessionHost, ownerKey);
      Method nameMethod = ArgArrays.resolveMethod(-6596506965551712100L, seed);
      String name;
      try {
        name = (String) nameMethod.invoke(dialogOwner, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      messageArgs[0] = name;
      // The message method takes a key, a message id string and an argument array; the same
      // resolved method produces the hide label, the description and the more-info text below,
      // each with an empty argument array.
      Object[] labelArgs = ArgArrays.pack(messageKey, labelArgument, messageArgs);
      Method labelMethod = ArgArrays.resolveMethod(-6607172831002106088L, seed);
      String labelText;
      try {
        labelText = (String) labelMethod.invoke(null, labelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Assigned before any return path, which the final modifier requires.
      subscriptionTipsCheckBox = new JCheckBox(labelText);

      Object[] hideLabelArgs = ArgArrays.pack(messageKey, str2(1986103710 - 495, -1986103710 - 3614, (int) seed), new Object[0]);
      Method hideLabelMethod = ArgArrays.resolveMethod(-6607172831002106088L, seed);
      String hideLabelText;
      try {
        hideLabelText = (String) hideLabelMethod.invoke(null, hideLabelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      hideTipsCheckBox = new JCheckBox(hideLabelText);

      // Defaults to true, so the subscription box is shown unless the application info lookup runs
      // with a positive seed and reports tips unavailable.
      boolean showSubscriptionTipPane = true;
      Object[] currentArgs = ArgArrays.pack(currentKeyHigh, (byte) currentKeyMiddle, currentKeyLow);
      Method currentMethod = ArgArrays.resolveMethod(-6593887043419287977L, seed);
      com.intellij.ide.Y.X current;
      try {
        // The owner returns its current host; accepted then compares it with sessionHost through
        // equals, so a null current host gives false rather than an exception.
        current = (com.intellij.ide.Y.X) currentMethod.invoke(dialogOwner, currentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean accepted = sessionHost.equals(current);
      // Three paths decide whether construction continues: flags null and the host current, where
      // application info is consulted; flags null and the host not current, where the owner's
      // accept method decides; flags non-null, where only the equality test counts. The accepted
      // flag field is set on each continuing path except the first with a negative seed.
      if (flags == null) {
        if (accepted) {
          Object[] appInfoArgs = ArgArrays.pack(appInfoKeyHigh, (byte) appInfoKeyMiddle, appInfoKeyLow);
          Method appInfoMethod = ArgArrays.resolveMethod(-6373242968780228065L, seed);
          ApplicationInfoEx appInfo;
          try {
            // The result is used directly when seed is positive, so it must be non-null there;
            // getSubscriptionFormId and areSubscriptionTipsAvailable are called on it without a
            // null check.
            appInfo = (ApplicationInfoEx) appInfoMethod.invoke(null, appInfoArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (seed > 0L) {
            // A missing form id ends construction here with no components, before the accepted
            // flag field is set.
            if (appInfo.getSubscriptionFormId() == null) {
              return;
            }
            showSubscriptionTipPane = appInfo.areSubscriptionTipsAvailable();
          }
          // With seed 0 the form id check is skipped but the flag is still set; with a negative
          // seed neither happens.
          if (seed >= 0L) {
            ArgArrays.resolveField(-6373530537076861250L, seed).setBoolean(this, true);
          }
        }
        else {
          Object[] acceptArgs = ArgArrays.pack(acceptKey, sessionHost);
          Method acceptMethod = ArgArrays.resolveMethod(-6373507976407617291L, seed);
          try {
            // The owner decides whether to accept a host that is not its current one; the result
            // is unboxed, so a null Boolean would throw NullPointerException.
            accepted = (Boolean) acceptMethod.invoke(dialogOwner, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!accepted) {
            return;
          }
          ArgArrays.resolveField(-6373530537076861250L, seed).setBoolean(this, true);
        }
      }
      else {
        // With a non-null flags array, a host other than the current one is rejected without
        // asking the owner.
        if (!accepted) {
          return;
        }
        ArgArrays.resolveField(-6373530537076861250L, seed).setBoolean(this, true);
      }

      // Shared constraints: each nextLine starts a new row, anchored top-left and stretched
      // horizontally with weight 1, so every row spans the panel width.
      GridBag bag = new GridBag()
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1)
        .setDefaultFill(GridBagConstraints.HORIZONTAL);

      Object description = flags;
      // Check boxes are added only when seed is positive and flags is null, and the subscription
      // box additionally needs showSubscriptionTipPane; each add is followed by setting its
      // matching flag field, which the readers check before consulting the box.
      if (seed > 0L) {
        if (flags == null) {
          if (showSubscriptionTipPane) {
            // The 15-pixel bottom inset separates the subscription box from the hide box in the
            // next row.
            add((JCheckBox) ArgArrays.resolveField(-6373161604703172789L, seed).get(this), bag.nextLine().insetBottom(15));
            ArgArrays.resolveField(-6373374018923847395L, seed).setBoolean(this, true);
          }
          add((JCheckBox) ArgArrays.resolveField(-6374263259246377908L, seed).get(this), bag.nextLine());
          ArgArrays.resolveField(-6373304787142218920L, seed).setBoolean(this, true);
        }
        // With a non-positive seed this fetch is skipped and description keeps the value of flags.
        Object[] descriptionArgs = ArgArrays.pack(messageKey, str2(1986103710 - 496, -1986103710 - 9628, (int) seed), new Object[0]);
        Method descriptionMethod = ArgArrays.resolveMethod(-6607172831002106088L, seed);
        try {
          description = descriptionMethod.invoke(null, descriptionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The same static pane builder, key -6374150125892000338, makes both panes; it takes the
      // three parts of paneKey with the text placed second.
      Object[] labelPaneArgs = ArgArrays.pack(paneKeyHigh, description, (byte) paneKeyMiddle, paneKeyLow);
      Method labelPaneMethod = ArgArrays.resolveMethod(-6374150125892000338L, seed);
      JEditorPane label;
      try {
        label = (JEditorPane) labelPaneMethod.invoke(null, labelPaneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // BrowserHyperlinkListener opens activated links in the browser; the pane stays hidden until
      // the expand toggle shows it.
      label.addHyperlinkListener(new BrowserHyperlinkListener());
      label.setVisible(false);

      // Shared toggle state, read and written by the arrow runnable and handed to the link
      // listener below.
      AtomicBoolean expanded = new AtomicBoolean(false);

      Object[] moreInfoArgs = ArgArrays.pack(messageKey, str2(1986103710 - 501, 1986103710 - 1694, (int) seed), new Object[0]);
      Method moreInfoMethod = ArgArrays.resolveMethod(-6607172831002106088L, seed);
      Object moreInfoText;
      try {
        moreInfoText = moreInfoMethod.invoke(null, moreInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] whyToEnableArgs = ArgArrays.pack(paneKeyHigh, moreInfoText, (byte) paneKeyMiddle, paneKeyLow);
      Method whyToEnableMethod = ArgArrays.resolveMethod(-6374150125892000338L, seed);
      JEditorPane whyToEnable;
      try {
        whyToEnable = (JEditorPane) whyToEnableMethod.invoke(null, whyToEnableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Receives the panel, the shared expanded flag and the hidden description pane.
      whyToEnable.addHyperlinkListener(new Yb(this, expanded, label));
      // The link text uses the same small font as the HTML panes.
      whyToEnable.setFont(JBUI.Fonts.smallFont());

      // The runnable toggles expanded when listenerFlags is null, shows or hides the description
      // to match, then runs each Runnable in the list read from a resolved field, in list order.
      // Its lookups use the fixed listenerSeed, not the constructor's seed.
      Object[] expandLabelArgs = ArgArrays.pack(null, AllIcons.General.ArrowDown, (Runnable) () -> {
        try {
          long listenerSeed = 1279192989232L;
          int[] listenerFlags = X.Y();
          Object[] getArgs = ArgArrays.pack();
          Method getMethod = ArgArrays.resolveMethod(-32982710019911227L, listenerSeed);
          boolean toExpand;
          try {
            toExpand = (Boolean) getMethod.invoke(expanded, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Only a null listenerFlags flips the value; otherwise the value read is written back
          // unchanged.
          if (listenerFlags == null) {
            toExpand = !toExpand;
          }
          Object[] setArgs = ArgArrays.pack(toExpand);
          Method setMethod = ArgArrays.resolveMethod(-49911356676077478L, listenerSeed);
          try {
            setMethod.invoke(expanded, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Reads the flag again after writing it, so visibility follows the stored value.
          Object[] visibleArgs = ArgArrays.pack();
          Method visibleMethod = ArgArrays.resolveMethod(-32982710019911227L, listenerSeed);
          boolean visible;
          try {
            visible = (Boolean) visibleMethod.invoke(expanded, visibleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          label.setVisible(visible);

          ((List) ArgArrays.resolveField(-240300929469584313L, listenerSeed).get(this)).forEach((Consumer<Runnable>) Runnable::run);
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, expandKey);
      // Static builder resolved by key; it receives a null first argument, the down-arrow icon,
      // the toggle runnable and expandKey, and returns the arrow component.
      Method expandLabelMethod = ArgArrays.resolveMethod(-6374128560834525570L, seed);
      A expandLabel;
      try {
        expandLabel = (A) expandLabelMethod.invoke(null, expandLabelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Arrow first and link second in one horizontal row, so the link sits to the right of the
      // arrow.
      Box box = JBBox.createHorizontalBox();
      box.add(expandLabel);
      box.add(whyToEnable);

      // The row sits 15 pixels below the check boxes, and the hidden description 10 pixels below
      // the row.
      add(box, bag.nextLine().insetTop(15));
      add(label, bag.nextLine().insetTop(10));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reports the hide choice. With a positive seed and null flags it returns false when the
   * resolved boolean field is false and otherwise the selection of the resolved check box; in
   * every other case it returns the boolean field without reading any box. Checking the field
   * first keeps a box that was never added from deciding the answer.
   */
  boolean isHideTipsSelected(long seed) {
    try {
      int[] flags = X.Y();
      boolean result = ArgArrays.resolveField(2748460878229381300L, seed).getBoolean(this);
      if (seed > 0L && flags == null) {
        if (!result) {
          return false;
        }
        // Reached only when the field is true, which the constructor sets right after adding this
        // box.
        result = ((JCheckBox) ArgArrays.resolveField(2748532550384142050L, seed).get(this)).isSelected();
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Same two-step read as isHideTipsSelected, keyed by a seed rebuilt from three parts and without
   * a sign test: with null flags a false field returns false and a true one returns the box's
   * selection, and with non-null flags the field is returned as is.
   */
  boolean shouldSkipTips(int keyHigh, byte keyMiddle, int keyLow) {
    try {
      // Rebuild example: parts 0x12, 0x34 and 0x56789A give 0x123456789A; a byte of (byte) 0xB4
      // still yields 0xB4000000, because the shift by 56 pushes out its sign extension.
      long seed = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      int[] flags = X.Y();
      boolean result = ArgArrays.resolveField(9144285246731760178L, seed).getBoolean(this);
      if (flags == null) {
        if (!result) {
          return false;
        }
        result = ((JCheckBox) ArgArrays.resolveField(9142429003512421670L, seed).get(this)).isSelected();
      }
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  /**
   * Appends runnable by invoking a resolved method on the object held in a resolved field; nothing
   * here checks for null or duplicate runnables, and the expand toggle runs the list it reads each
   * time it fires.
   */
  void addChangeListener(long seed, Runnable runnable) {
    try {
      Object listeners = ArgArrays.resolveField(-1161809599453724915L, seed).get(this);
      Object[] addArgs = ArgArrays.pack(runnable);
      Method addMethod = ArgArrays.resolveMethod(-1432125585176369839L, seed);
      try {
        addMethod.invoke(listeners, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns null when a resolved boolean field is false, otherwise a new list of zero to two
   * decoded string entries chosen by two checks. Both checks are resolved methods invoked on this
   * panel, one given selectedKey and one given the three parts of skipKey.
   */
  @Nullable
  List getTips(int keyHigh, byte keyMiddle, int keyLow) {
    try {
      long seed = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long selectedKey = seed ^ 0x49604aa69ed2L;
      long skipKey = seed ^ 0x72080747c611L;
      int skipKeyHigh = (int) (skipKey >>> 32);
      int skipKeyMiddle = (int) (skipKey << 32 >>> 56);
      int skipKeyLow = (int) (skipKey << 40 >>> 40);
      int[] flags = X.Y();
      // Null rather than an empty list marks a panel whose state flag was never set.
      if (!ArgArrays.resolveField(-5118439531938854459L, seed).getBoolean(this)) {
        return null;
      }
      ArrayList subscriptionTips = new ArrayList<>();
      Object[] selectedArgs = ArgArrays.pack(selectedKey);
      Method selectedMethod = ArgArrays.resolveMethod(-4906769295403276595L, seed);
      boolean selected;
      try {
        selected = (Boolean) selectedMethod.invoke(this, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // keyMiddle holds bits 24 to 31 of the seed, so this branch runs only when bit 31 is set and
      // flags is null; inside it the first entry depends on the first check, and the second check
      // then replaces selected.
      if (keyMiddle < 0 && flags == null) {
        if (selected) {
          Object[] firstTipArgs = ArgArrays.pack(str2(-2072216700 + -(char) -7503, -2072216700 + -(char) -4088, (int) seed));
          Method addFirstMethod = ArgArrays.resolveMethod(-4956471357172665786L, seed);
          try {
            addFirstMethod.invoke(subscriptionTips, firstTipArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] skipArgs = ArgArrays.pack(skipKeyHigh, (byte) skipKeyMiddle, skipKeyLow);
        Method skipMethod = ArgArrays.resolveMethod(-4906722896779925548L, seed);
        try {
          selected = (Boolean) skipMethod.invoke(this, skipArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Cases with null flags: bit 31 set and both checks true gives two entries; bit 31 clear and
      // the first check true adds only the second entry; a false final check stops here. A
      // non-null flags array always returns the empty list.
      if (flags != null || !selected) {
        return subscriptionTips;
      }
      // The add result is unboxed and discarded; only the change to the list matters.
      Object[] secondTipArgs = ArgArrays.pack(str2(-2072216700 + -(char) -7500, -2072216700 + -(char) -28045, (int) seed));
      Method addSecondMethod = ArgArrays.resolveMethod(-4956471357172665786L, seed);
      try {
        ((Boolean) addSecondMethod.invoke(subscriptionTips, secondTipArgs)).booleanValue();
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return subscriptionTips;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds an HTML viewer pane whose content is a style element followed by the given markup. The
   * style is a CSS font rule made from the small UI font, the disabled label color and the themed
   * link color. The int, byte, int parameters rebuild the seed that decodes the style tag name and
   * derives the link color key.
   */
  private static JEditorPane createHtmlPane(@NlsContexts.DetailedDescription int keyHigh,
                                            @NlsContexts.DetailedDescription String text,
                                            byte keyMiddle,
                                            int keyLow) {
    try {
      long seed = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long colorKey = seed ^ 0x362b58bde442L;
      // SwingHelper.HtmlViewerBuilder supplies the pane; this method only sets its text.
      JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();

      HtmlBuilder htmlBuilder = new HtmlBuilder();
      HtmlChunk.Element tagChunk = HtmlChunk.tag(str2(-480109410 + -(char) -18680, -480109410 + -(char) -14793, (int) seed));
      JBFont font = JBUI.Fonts.smallFont();
      Color labelDisabledForeground = UIUtil.getLabelDisabledForeground();
      // The link color comes from a resolved static method given colorKey.
      Object[] colorArgs = ArgArrays.pack(colorKey);
      Method colorMethod = ArgArrays.resolveMethod(5023509937718962010L, seed);
      JBColor linkColor;
      try {
        linkColor = (JBColor) colorMethod.invoke(null, colorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The style chunk goes first, then the body holding text as raw, unescaped HTML, and both
      // are wrapped in an html element before being set on the pane.
      htmlBuilder.append(tagChunk.addRaw(UIUtil.getCssFontDeclaration(font, labelDisabledForeground, linkColor, null)));
      htmlBuilder.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
      editorPane.setText(htmlBuilder.wrapWith(HtmlChunk.html()).toString());
      return editorPane;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Prefers the running application's info; when there is no application and flags is null it
   * falls back to the shadow instance. With no application and a non-null flags array it returns
   * null, which the cast passes through without error.
   */
  private static ApplicationInfoEx getApplicationInfoEx(int keyHigh, byte keyMiddle, int keyLow) {
    int[] flags = X.Y();
    ApplicationInfo instance = null;
    if (ApplicationManager.getApplication() != null) {
      instance = ApplicationInfo.getInstance();
    }
    if (flags == null && instance == null) {
      instance = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx) instance;
  }


  /**
   * Always throws IllegalStateException; its message is a format string filled with two more
   * strings, all three decoded with a fixed seed.
   */
  private static void throwIllegalState(int code) {
    long seed = 79686822826591L;
    String message = String.format(str2(-2000390340 - -14768, 2000390340 - 26812, (int) seed),
                                   str2(-2000390340 - -14769, 2000390340 - 7724, (int) seed),
                                   str2(-2000390340 - -14770, -2000390340 - -23653, (int) seed));
    throw new IllegalStateException(message);
  }

  // decodes an entry of the encrypted string table and caches the result
  private static String str2(int id, int keySource, int seed) {
    // The table slot is id XOR seed XOR 0x22bb, masked to 16 bits; a decoded entry is cached there
    // and returned directly on later calls. A slot with no encoded text returns an empty string
    // each time and is never cached.
    int index = (id ^ seed ^ 0x22bb) & 0xffff;
    if (decodedStrings[index] == null) {
      if (encodedStrings[index] == null) return "";
      char[] chars = encodedStrings[index].toCharArray();

      int shift;
      // The first character's low byte picks a shift from this fixed table; both stream keys are
      // reduced by it modulo 256.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 68;
          break;
        case 1:
          shift = 21;
          break;
        case 2:
          shift = 26;
          break;
        case 3:
          shift = 128;
          break;
        case 4:
          shift = 120;
          break;
        case 5:
          shift = 181;
          break;
        case 6:
          shift = 60;
          break;
        case 7:
          shift = 74;
          break;
        case 8:
          shift = 37;
          break;
        case 9:
          shift = 223;
          break;
        case 10:
          shift = 200;
          break;
        case 11:
          shift = 7;
          break;
        case 12:
          shift = 154;
          break;
        case 13:
          shift = 217;
          break;
        case 14:
          shift = 164;
          break;
        case 15:
          shift = 161;
          break;
        case 16:
          shift = 198;
          break;
        case 17:
          shift = 127;
          break;
        case 18:
          shift = 252;
          break;
        case 19:
          shift = 151;
          break;
        case 20:
          shift = 58;
          break;
        case 21:
          shift = 220;
          break;
        case 22:
          shift = 115;
          break;
        case 23:
          shift = 81;
          break;
        case 24:
          shift = 40;
          break;
        case 25:
          shift = 175;
          break;
        case 26:
          shift = 162;
          break;
        case 27:
          shift = 39;
          break;
        case 28:
          shift = 95;
          break;
        case 29:
          shift = 77;
          break;
        case 30:
          shift = 34;
          break;
        case 31:
          shift = 47;
          break;
        case 32:
          shift = 237;
          break;
        case 33:
          shift = 216;
          break;
        case 34:
          shift = 29;
          break;
        case 35:
          shift = 31;
          break;
        case 36:
          shift = 86;
          break;
        case 37:
          shift = 202;
          break;
        case 38:
          shift = 135;
          break;
        case 39:
          shift = 18;
          break;
        case 40:
          shift = 112;
          break;
        case 41:
          shift = 101;
          break;
        case 42:
          shift = 201;
          break;
        case 43:
          shift = 134;
          break;
        case 44:
          shift = 92;
          break;
        case 45:
          shift = 150;
          break;
        case 46:
          shift = 83;
          break;
        case 47:
          shift = 238;
          break;
        case 48:
          shift = 97;
          break;
        case 49:
          shift = 230;
          break;
        case 50:
          shift = 50;
          break;
        case 51:
          shift = 222;
          break;
        case 52:
          shift = 211;
          break;
        case 53:
          shift = 192;
          break;
        case 54:
          shift = 56;
          break;
        case 55:
          shift = 57;
          break;
        case 56:
          shift = 15;
          break;
        case 57:
          shift = 159;
          break;
        case 58:
          shift = 158;
          break;
        case 59:
          shift = 173;
          break;
        case 60:
          shift = 35;
          break;
        case 61:
          shift = 9;
          break;
        case 62:
          shift = 70;
          break;
        case 63:
          shift = 141;
          break;
        case 64:
          shift = 99;
          break;
        case 65:
          shift = 42;
          break;
        case 66:
          shift = 62;
          break;
        case 67:
          shift = 186;
          break;
        case 68:
          shift = 75;
          break;
        case 69:
          shift = 139;
          break;
        case 70:
          shift = 229;
          break;
        case 71:
          shift = 93;
          break;
        case 72:
          shift = 184;
          break;
        case 73:
          shift = 45;
          break;
        case 74:
          shift = 123;
          break;
        case 75:
          shift = 111;
          break;
        case 76:
          shift = 14;
          break;
        case 77:
          shift = 240;
          break;
        case 78:
          shift = 190;
          break;
        case 79:
          shift = 188;
          break;
        case 80:
          shift = 215;
          break;
        case 81:
          shift = 64;
          break;
        case 82:
          shift = 182;
          break;
        case 83:
          shift = 82;
          break;
        case 84:
          shift = 84;
          break;
        case 85:
          shift = 171;
          break;
        case 86:
          shift = 66;
          break;
        case 87:
          shift = 36;
          break;
        case 88:
          shift = 174;
          break;
        case 89:
          shift = 61;
          break;
        case 90:
          shift = 196;
          break;
        case 91:
          shift = 12;
          break;
        case 92:
          shift = 147;
          break;
        case 93:
          shift = 24;
          break;
        case 94:
          shift = 138;
          break;
        case 95:
          shift = 227;
          break;
        case 96:
          shift = 163;
          break;
        case 97:
          shift = 160;
          break;
        case 98:
          shift = 180;
          break;
        case 99:
          shift = 98;
          break;
        case 100:
          shift = 49;
          break;
        case 101:
          shift = 149;
          break;
        case 102:
          shift = 199;
          break;
        case 103:
          shift = 3;
          break;
        case 104:
          shift = 242;
          break;
        case 105:
          shift = 213;
          break;
        case 106:
          shift = 69;
          break;
        case 107:
          shift = 145;
          break;
        case 108:
          shift = 166;
          break;
        case 109:
          shift = 32;
          break;
        case 110:
          shift = 177;
          break;
        case 111:
          shift = 153;
          break;
        case 112:
          shift = 148;
          break;
        case 113:
          shift = 0;
          break;
        case 114:
          shift = 94;
          break;
        case 115:
          shift = 43;
          break;
        case 116:
          shift = 219;
          break;
        case 117:
          shift = 129;
          break;
        case 118:
          shift = 55;
          break;
        case 119:
          shift = 156;
          break;
        case 120:
          shift = 221;
          break;
        case 121:
          shift = 33;
          break;
        case 122:
          shift = 130;
          break;
        case 123:
          shift = 114;
          break;
        case 124:
          shift = 208;
          break;
        case 125:
          shift = 121;
          break;
        case 126:
          shift = 117;
          break;
        case 127:
          shift = 185;
          break;
        case 128:
          shift = 247;
          break;
        case 129:
          shift = 189;
          break;
        case 130:
          shift = 54;
          break;
        case 131:
          shift = 116;
          break;
        case 132:
          shift = 235;
          break;
        case 133:
          shift = 125;
          break;
        case 134:
          shift = 234;
          break;
        case 135:
          shift = 191;
          break;
        case 136:
          shift = 22;
          break;
        case 137:
          shift = 27;
          break;
        case 138:
          shift = 107;
          break;
        case 139:
          shift = 104;
          break;
        case 140:
          shift = 132;
          break;
        case 141:
          shift = 4;
          break;
        case 142:
          shift = 172;
          break;
        case 143:
          shift = 119;
          break;
        case 144:
          shift = 225;
          break;
        case 145:
          shift = 10;
          break;
        case 146:
          shift = 228;
          break;
        case 147:
          shift = 48;
          break;
        case 148:
          shift = 38;
          break;
        case 149:
          shift = 73;
          break;
        case 150:
          shift = 23;
          break;
        case 151:
          shift = 109;
          break;
        case 152:
          shift = 209;
          break;
        case 153:
          shift = 169;
          break;
        case 154:
          shift = 25;
          break;
        case 155:
          shift = 167;
          break;
        case 156:
          shift = 204;
          break;
        case 157:
          shift = 78;
          break;
        case 158:
          shift = 248;
          break;
        case 159:
          shift = 11;
          break;
        case 160:
          shift = 79;
          break;
        case 161:
          shift = 87;
          break;
        case 162:
          shift = 28;
          break;
        case 163:
          shift = 124;
          break;
        case 164:
          shift = 224;
          break;
        case 165:
          shift = 152;
          break;
        case 166:
          shift = 197;
          break;
        case 167:
          shift = 178;
          break;
        case 168:
          shift = 254;
          break;
        case 169:
          shift = 206;
          break;
        case 170:
          shift = 157;
          break;
        case 171:
          shift = 72;
          break;
        case 172:
          shift = 214;
          break;
        case 173:
          shift = 143;
          break;
        case 174:
          shift = 118;
          break;
        case 175:
          shift = 251;
          break;
        case 176:
          shift = 133;
          break;
        case 177:
          shift = 19;
          break;
        case 178:
          shift = 108;
          break;
        case 179:
          shift = 6;
          break;
        case 180:
          shift = 2;
          break;
        case 181:
          shift = 195;
          break;
        case 182:
          shift = 44;
          break;
        case 183:
          shift = 126;
          break;
        case 184:
          shift = 85;
          break;
        case 185:
          shift = 210;
          break;
        case 186:
          shift = 207;
          break;
        case 187:
          shift = 113;
          break;
        case 188:
          shift = 168;
          break;
        case 189:
          shift = 5;
          break;
        case 190:
          shift = 233;
          break;
        case 191:
          shift = 194;
          break;
        case 192:
          shift = 137;
          break;
        case 193:
          shift = 13;
          break;
        case 194:
          shift = 96;
          break;
        case 195:
          shift = 250;
          break;
        case 196:
          shift = 231;
          break;
        case 197:
          shift = 176;
          break;
        case 198:
          shift = 255;
          break;
        case 199:
          shift = 105;
          break;
        case 200:
          shift = 71;
          break;
        case 201:
          shift = 16;
          break;
        case 202:
          shift = 122;
          break;
        case 203:
          shift = 226;
          break;
        case 204:
          shift = 89;
          break;
        case 205:
          shift = 46;
          break;
        case 206:
          shift = 249;
          break;
        case 207:
          shift = 103;
          break;
        case 208:
          shift = 245;
          break;
        case 209:
          shift = 179;
          break;
        case 210:
          shift = 30;
          break;
        case 211:
          shift = 17;
          break;
        case 212:
          shift = 241;
          break;
        case 213:
          shift = 110;
          break;
        case 214:
          shift = 253;
          break;
        case 215:
          shift = 183;
          break;
        case 216:
          shift = 142;
          break;
        case 217:
          shift = 1;
          break;
        case 218:
          shift = 155;
          break;
        case 219:
          shift = 236;
          break;
        case 220:
          shift = 165;
          break;
        case 221:
          shift = 41;
          break;
        case 222:
          shift = 136;
          break;
        case 223:
          shift = 59;
          break;
        case 224:
          shift = 243;
          break;
        case 225:
          shift = 53;
          break;
        case 226:
          shift = 170;
          break;
        case 227:
          shift = 232;
          break;
        case 228:
          shift = 203;
          break;
        case 229:
          shift = 80;
          break;
        case 230:
          shift = 63;
          break;
        case 231:
          shift = 20;
          break;
        case 232:
          shift = 239;
          break;
        case 233:
          shift = 67;
          break;
        case 234:
          shift = 193;
          break;
        case 235:
          shift = 65;
          break;
        case 236:
          shift = 146;
          break;
        case 237:
          shift = 88;
          break;
        case 238:
          shift = 106;
          break;
        case 239:
          shift = 8;
          break;
        case 240:
          shift = 144;
          break;
        case 241:
          shift = 246;
          break;
        case 242:
          shift = 91;
          break;
        case 243:
          shift = 187;
          break;
        case 244:
          shift = 52;
          break;
        case 245:
          shift = 205;
          break;
        case 246:
          shift = 218;
          break;
        case 247:
          shift = 100;
          break;
        case 248:
          shift = 102;
          break;
        case 249:
          shift = 140;
          break;
        case 250:
          shift = 51;
          break;
        case 251:
          shift = 90;
          break;
        case 252:
          shift = 212;
          break;
        case 253:
          shift = 131;
          break;
        case 254:
          shift = 76;
          break;
        default:
          shift = 244;
      }

      // Worked example: if keySource XOR seed ends in 0x1234 and shift is 0x40, the even key is
      // 0x34 minus 0x40 plus 256, which is 244, and the odd key is 0x12 minus 0x40 plus 256, which
      // is 210.
      int mixed = keySource ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even positions use the even key and odd positions the odd key; after each character its
      // key is rotated right by three within eight bits and XORed with the decoded character, so
      // each output depends on earlier ones of the same parity. Example: 244 rotated right by
      // three is 158, and the mask keeps the key within 0 to 255.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }

      // intern makes equal decoded texts share one String instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Generic erasure makes the cast to T unchecked, so the Throwable escapes as itself with no
   * wrapping and no throws clause; the RuntimeException return type lets callers write throw
   * sneakyThrow(t) so the compiler sees the path end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // the encrypted string table
  private static final String[] encodedStrings;

  // the array holding all decoded strings
  // this array is indexed with the reference id of the respective obfuscated string
  private static final String[] decodedStrings;

  // unpacks the encrypted string table from its two blocks
  static {
    // Reads each block in chunks whose length comes from the character just after the previous
    // chunk, XORs every character with the block key combined with one of seven masks chosen by
    // position, and stores each chunk as one table entry. After the first block it switches to the
    // second with a new key and chunk length, and stops when that block is used up; decodedStrings
    // starts all null and str2 fills it lazily.
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0015';
    int key = 105;
    boolean lastBlock = false;
    int position = -1;
    while (!data.isEmpty()) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 19;
            break;
          case 1:
            mask = 10;
            break;
          case 2:
            mask = 21;
            break;
          case 3:
            mask = 16;
            break;
          case 4:
            mask = 94;
            break;
          case 5:
            mask = 75;
            break;
          default:
            mask = 111;
            break;
        }
        // Example: position 8 gives 8 mod 7 equal to 1 and mask 10, so with key 105 the character
        // is XORed with 105 XOR 10, which is 99.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // The character at the new position is the next chunk's length; the position++ at the top of
      // the loop then steps past it.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0016';
      position = -1;
      key = 31;
      lastBlock = true;
    }
    encodedStrings = strings;
    // Same size as the encoded table, so both arrays share the slots str2 computes.
    decodedStrings = new String[11];
  }

}
