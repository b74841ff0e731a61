// Stands in for the host IDE platform's SVG loader (not the real thing): no SVG renderer runs here, so it reads
// the document and returns a blank image of the size its root element's width and height give (16 when absent).
package com.intellij.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(URL url, float scale) throws IOException {
    try (InputStream stream = url.openStream()) {
      return load(stream, scale);
    }
  }

  public static Image load(InputStream stream, float scale) throws IOException {
    String document = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
    if (!document.contains("<svg")) {
      throw new IOException("not an SVG document");
    }
    int width = Math.max(1, Math.round(size(document, "width") * scale));
    int height = Math.max(1, Math.round(size(document, "height") * scale));
    return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
  }

  private static float size(String document, String attribute) {
    Matcher matcher = Pattern.compile("<svg[^>]*\\s" + attribute + "=\"([0-9.]+)").matcher(document);
    return matcher.find() ? Float.parseFloat(matcher.group(1)) : 16;
  }
}
