/*
 * Collects the on-screen regions of two kinds of marked controls in a Swing hierarchy into
 * geometric areas, then fills them with translucent colors on a supplied Graphics2D.
 * handleComponent takes one component plus its ancestor chain, and adds or subtracts the
 * component's visible rectangle from beControlShape or luxControlShape depending on its own kind
 * and its nearest marked ancestor. Trees, tables and lists with no marked ancestor are examined
 * through their cell renderers, whose output is not made of real child components. paint fills the
 * accumulated areas and outlines beControlLine, so it only reflects components handled before it
 * is called.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * The three shapes only grow or shrink through the handle methods and no method resets them, so
 * one instance holds the state of a single accumulation followed by paint. All geometry is kept in
 * drawComponent coordinates.
 */
private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
  /**
   * Union of Be control regions, minus Lux controls nested inside them and plain leaves of Lux
   * composites.
   */
  private val beControlShape = Area()
  /**
   * Union of Lux control regions, minus Be controls nested inside them and plain leaves of Lux
   * composites.
   */
  private val luxControlShape = Area()
  /**
   * Outlines of Lux controls that sit inside a Be control, stroked in paint so the hole they leave
   * in the Be fill stays visible.
   */
  private val beControlLine = GeneralPath()

  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // skip(1) drops the first element of the chain, so the search starts one level up when the
    // chain begins with the component itself. find yields null when there is no marked ancestor,
    // and both is-checks return false for null, so such a component falls through to the renderer
    // case.
    val parent = parents.skip(1).find { it.isLuxControl() || it.isBeControl() }
    // Checking if control AND parent are both BeControls.
    // If so, continue as we only want to highlight the top level BeControl
    if (component.isBeControl() && parent.isBeControl()) return
    // Same rule for Lux: a Lux control nested in another Lux control is covered by the outer one's
    // area.
    if (component.isLuxControl() && parent.isLuxControl()) return
    if (component.isBeControl()) {
      // Example: a Be rectangle at (10,10,50,20) inside a Lux panel is added to the Be area and,
      // below, removed from the Lux area, so the two fills never overlap there.
      val visibleRect = visibleBounds(component, drawComponent)
      // Adding BeControls to the control shape area
      beControlShape.add(Area(visibleRect))
      // If parent is lux, cutting the BeControl out of the lux area
      if (!parent.isLuxControl()) return
      luxControlShape.subtract(Area(visibleRect))
      return
    }
    // Mirror of the Be case: a Lux inside a Be control is cut out of the Be fill and also traced
    // into beControlLine, giving it a full-opacity Be-colored border in paint.
    if (component.isLuxControl()) {
      val visibleRect = visibleBounds(component, drawComponent)
      // Adding a Lux control; inside a BeControl it is also cut out of the Be interior
      luxControlShape.add(Area(visibleRect))
      if (!parent.isBeControl()) return
      beControlLine.append(visibleRect, false)
      beControlShape.subtract(Area(visibleRect))
      return
    }
    if (parent.isLuxControl()) {
      // If current component is not a lux/be control, and parent is lux, then this is a simple leaf in the composite lux.
      // This might be contained in a lux primitive, and might also be shared between multiple primitives.
      // The important part is that even if contained in a lux primitive, it should affect it.
      // So, the bounds of this component should be removed from existing lux primitives that contain it, and from existing Be-Controls that contain it
      val visibleRect = visibleBounds(component, drawComponent)
      // Subtraction only removes area that was added earlier, so a leaf handled before its
      // containing control leaves no hole in it.
      luxControlShape.subtract(Area(visibleRect))
      beControlShape.subtract(Area(visibleRect))
      return
    }
    // Only components with no marked ancestor at all reach renderer handling.
    if (parent.isBeControl()) return // if container is BeControl, continue searching.
    handleRenderersIfNeeded(component)
  }

  fun handleRenderersIfNeeded(component: JComponent) {
    // The registry flag is read on every call. When it is false, each tree, list or table
    // contributes from its first row alone, and that one sample colors the whole component.
    val preciseHighlighting = Registry.get(decryptString(862795437, -862807196, 32247477264276L.toInt())).asBoolean()
    when (component) {
      is JTree -> {
        // Every row index from getRowCount is rendered as not selected, expanded, not a leaf and
        // without focus. Its bounds are set to the row bounds so that handleRenderer can place the
        // renderer's children in tree coordinates.
        for (i in 0 until component.rowCount) {
          val path = component.getPathForRow(i)
          val node = path.lastPathComponent
          val rendererComponent = component.cellRenderer.getTreeCellRendererComponent(component, node, false, false, true, i, false)
          rendererComponent.bounds = component.getRowBounds(i)
          handleRenderer(component, rendererComponent, node, preciseHighlighting)
          // In coarse mode one row is enough, because handleRenderer then colors the whole visible
          // tree.
          if (!preciseHighlighting) break
        }
      }
      is JTable -> {
        // In coarse mode the break below comes after the inner loop, so every column of row 0 is
        // still rendered and passed to handleRenderer.
        for (row in 0 until component.rowCount) {
          for (column in 0 until component.columnCount) {
            val node = component.getValueAt(row, column)
            val rendererComponent = component.getCellRenderer(row, column).getTableCellRendererComponent(component, node, false, false, row, column)
            rendererComponent.bounds = component.getCellRect(row, column, false)
            handleRenderer(component, rendererComponent, node, preciseHighlighting)
          }
          if (!preciseHighlighting) break
        }
      }
      is JList<*> -> {
        val listModel = component.model
        for (i in 0 until listModel.size) {
          val element = listModel.getElementAt(i)
          // The model is a JList<*>, so the renderer has to be cast to accept an Any? element
          // before it can be called.
          @Suppress("UNCHECKED_CAST")
          val cellRenderer = component.cellRenderer as ListCellRenderer<Any?>
          val rendererComponent = cellRenderer.getListCellRendererComponent(component, element, i, false, false)
          // getCellBounds(i, i) gives the single cell's rectangle in list coordinates, matching
          // what the tree and table branches do.
          rendererComponent.bounds = component.getCellBounds(i, i)
          handleRenderer(component, rendererComponent, element, preciseHighlighting)
          if (!preciseHighlighting) break
        }
      }
    }
  }

  fun handleRenderer(container: JComponent, rendererComponent: Component, node: Any?, preciseHighlighting: Boolean) {
    // The traversal includes rendererComponent itself, and invisible components are dropped before
    // any marked control is looked for.
    val rendererDfsTraversal = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal().filter { it.isVisible }
    val childrenControls = rendererDfsTraversal.filter { it.isLuxControl() || it.isBeControl() }
    // Coarse mode, or a row whose value is a BeControl model object: the whole visible container
    // is colored instead of the parts of the renderer. Adding the same rectangle once per row does
    // not change the union.
    if (!preciseHighlighting || node.isBeControlData()) {
      // if isBeControlData without highlighting renderer, set renderer bounds as parent's bounds.
      // then, current node is a BeControl
      val visibleRect = visibleBounds(container, drawComponent)
      // JBIterable.first yields null when the renderer holds no marked control. Both checks then
      // fail, so nothing is added unless the row value is itself a BeControl.
      val firstC = childrenControls.first()
      if (firstC.isBeControl() || node.isBeControlData()) {
        beControlShape.add(Area(visibleRect))
      }
      else if (firstC.isLuxControl()) {
        luxControlShape.add(Area(visibleRect))
      }
    }
    else {
      // Lays out the renderer's children so their bounds are valid. The renderer is not part of
      // the displayed hierarchy, and its children may not have been laid out yet.
      UIUtil.layoutRecursively(rendererComponent);
      // rendererComponent.bounds is in container coordinates. A row scrolled out of the visible
      // rectangle gives an empty intersection and contributes nothing.
      val renderBounds = rendererComponent.bounds.intersection(container.visibleRect);
      if (renderBounds.isEmpty) return
      for (child in childrenControls) {
        val area = if (child.isBeControl()) beControlShape
        else if (child.isLuxControl()) luxControlShape
        else continue
        // defining bounds relative to rendererComponent
        val bounds = SwingUtilities.convertRectangle(child, child.bounds, rendererComponent).intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (bounds.isEmpty) continue
        // The renderer's position is added by hand, so the clipped rectangle is expressed in
        // container coordinates instead of being converted from the renderer to the container. For
        // the example above this gives (10,42,50,16), which is then converted to drawComponent
        // coordinates.
        bounds.x += rendererComponent.x
        bounds.y += rendererComponent.y
        val visibleBounds = SwingUtilities.convertRectangle(container, bounds, drawComponent)
        area.add(Area(visibleBounds))
      }
    }
  }

  private fun visibleBounds(component: JComponent, drawComponent: Component) : Rectangle {
    // visibleRect is in the component's own coordinates; converting it puts every area into the
    // single space that paint fills.
    return component.visibleRect.let { SwingUtilities.convertRectangle(component, it, drawComponent) }
  }

  fun paint() {
    // Each color comes from a pair of registry values, a color and an alpha. The registry key
    // names are resolved through the companion's string table.
    val colorLux = getColor(Registry.get(decryptString(-1637943554, 1637972479, 38653067698122L.toInt())),
                            Registry.get(decryptString(-1637943555, -1637948954, 38653067698122L.toInt())))
    val colorRec = getColor(Registry.get(decryptString(-1637943556, 1637951451, 38653067698122L.toInt())),
                            Registry.get(decryptString(-1637943557, 1637944527, 38653067698122L.toInt())))
    if (!luxControlShape.isEmpty) {
      g.color = colorLux
      g.fill(luxControlShape)
    }
    // The Be area is filled after the Lux area, so it is drawn on top wherever the two shapes
    // overlap.
    if (!beControlShape.isEmpty) {
      g.color = colorRec
      g.fill(beControlShape)
    }
    // The outline uses the Be color at alpha 255 and is drawn even when the path is empty.
    g.color = UIUtil.toAlpha(colorRec, 255)
    g.draw(beControlLine)
  }

  /**
   * A JComponent with a non-null value for the resolved client-property key, or any
   * BeControlsAccessibleJPanel, counts as a Be control. A null receiver matches neither case.
   */
  private fun Component?.isBeControl() =
    this is JComponent && getClientProperty(decryptString(972013412, -971997997, 115110390519380L.toInt())) != null || this is BeControlsAccessibleJPanel

  private fun Component?.isLuxControl() =
    this is LuxFrontendPanel

  private fun Any?.isBeControlData() =
    this is BeControl

  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
    // asColor falls back to magenta when the registry value cannot be read as a color. The integer
    // alpha then replaces the base color's own alpha.
    val baseColor = color.asColor(JBColor.MAGENTA)!!
    return UIUtil.toAlpha(baseColor, alpha.asInteger())
  }

  private companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // A table of 15 entries is filled in order across both blocks, and each entry is later
      // indexed by decryptString.
      val strings = arrayOfNulls<String>(15)
      var count = 0
      // Two packed blocks; each chunk after the first is preceded by its length
      val packedBlocks = arrayOf("", "")
      for (block in packedBlocks.indices) {
        val data = packedBlocks[block]
        // Each block has its own XOR key and a fixed length for its first chunk. Every later chunk
        // is preceded by one character whose code gives that chunk's length.
        val blockKey = if (block == 0) 82 else 48
        var chunkLength = if (block == 0) 13 else 17
        var offset = 0
        while (true) {
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          for (i in chars.indices) {
            // The per-character mask repeats every 7 positions within a chunk and is combined with
            // the block key before the XOR.
            val mask = when (i % 7) {
              0 -> 85
              1 -> 50
              2 -> 91
              3 -> 102
              4 -> 87
              5 -> 57
              else -> 48
            }
            chars[i] = (chars[i].code xor (blockKey xor mask)).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += chunkLength
          // A block ends once the offset reaches its length. Otherwise the next character is read
          // as a length and skipped.
          if (offset >= data.length) break
          chunkLength = data[offset].code
          offset++
        }
      }
      encryptedStrings = strings
      // The decoded cache starts empty and is filled lazily by decryptString, one slot at a time.
      decryptedStrings = arrayOfNulls(15)
    }

    // Decodes an entry of the packed string table on first use and caches it
    private fun decryptString(encodedIndex: Int, encodedSeed: Int, key: Int): String {
      // The first and third arguments are combined with a constant and masked to 16 bits, and the
      // result must fall within the table's 15 slots.
      val index = (encodedIndex xor key xor 0x693d) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the stored entry's first character selects a shift byte from this
        // 256-case table, and every other value falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 209
          1 -> 150
          2 -> 135
          3 -> 108
          4 -> 113
          5 -> 157
          6 -> 14
          7 -> 249
          8 -> 53
          9 -> 183
          10 -> 21
          11 -> 59
          12 -> 38
          13 -> 230
          14 -> 210
          15 -> 151
          16 -> 250
          17 -> 127
          18 -> 2
          19 -> 132
          20 -> 91
          21 -> 120
          22 -> 112
          23 -> 221
          24 -> 92
          25 -> 218
          26 -> 101
          27 -> 89
          28 -> 78
          29 -> 198
          30 -> 207
          31 -> 252
          32 -> 166
          33 -> 173
          34 -> 237
          35 -> 17
          36 -> 48
          37 -> 27
          38 -> 238
          39 -> 11
          40 -> 147
          41 -> 212
          42 -> 19
          43 -> 254
          44 -> 160
          45 -> 217
          46 -> 41
          47 -> 43
          48 -> 72
          49 -> 169
          50 -> 158
          51 -> 23
          52 -> 105
          53 -> 219
          54 -> 140
          55 -> 126
          56 -> 5
          57 -> 236
          58 -> 12
          59 -> 61
          60 -> 171
          61 -> 119
          62 -> 138
          63 -> 0
          64 -> 186
          65 -> 125
          66 -> 80
          67 -> 7
          68 -> 97
          69 -> 155
          70 -> 213
          71 -> 16
          72 -> 162
          73 -> 172
          74 -> 179
          75 -> 90
          76 -> 234
          77 -> 197
          78 -> 34
          79 -> 216
          80 -> 167
          81 -> 205
          82 -> 40
          83 -> 145
          84 -> 18
          85 -> 51
          86 -> 185
          87 -> 74
          88 -> 141
          89 -> 37
          90 -> 255
          91 -> 65
          92 -> 6
          93 -> 246
          94 -> 240
          95 -> 122
          96 -> 204
          97 -> 192
          98 -> 9
          99 -> 3
          100 -> 251
          101 -> 67
          102 -> 94
          103 -> 148
          104 -> 63
          105 -> 70
          106 -> 175
          107 -> 152
          108 -> 164
          109 -> 44
          110 -> 52
          111 -> 178
          112 -> 196
          113 -> 66
          114 -> 111
          115 -> 188
          116 -> 199
          117 -> 224
          118 -> 55
          119 -> 130
          120 -> 15
          121 -> 239
          122 -> 107
          123 -> 146
          124 -> 163
          125 -> 116
          126 -> 123
          127 -> 28
          128 -> 201
          129 -> 46
          130 -> 106
          131 -> 84
          132 -> 195
          133 -> 102
          134 -> 202
          135 -> 83
          136 -> 190
          137 -> 88
          138 -> 109
          139 -> 30
          140 -> 231
          141 -> 131
          142 -> 223
          143 -> 194
          144 -> 29
          145 -> 128
          146 -> 68
          147 -> 154
          148 -> 110
          149 -> 25
          150 -> 215
          151 -> 75
          152 -> 56
          153 -> 177
          154 -> 124
          155 -> 241
          156 -> 99
          157 -> 45
          158 -> 247
          159 -> 244
          160 -> 191
          161 -> 79
          162 -> 174
          163 -> 206
          164 -> 103
          165 -> 243
          166 -> 139
          167 -> 242
          168 -> 225
          169 -> 33
          170 -> 134
          171 -> 73
          172 -> 228
          173 -> 235
          174 -> 26
          175 -> 170
          176 -> 76
          177 -> 133
          178 -> 114
          179 -> 10
          180 -> 82
          181 -> 100
          182 -> 95
          183 -> 57
          184 -> 104
          185 -> 214
          186 -> 121
          187 -> 176
          188 -> 232
          189 -> 137
          190 -> 32
          191 -> 4
          192 -> 229
          193 -> 1
          194 -> 87
          195 -> 42
          196 -> 211
          197 -> 248
          198 -> 20
          199 -> 58
          200 -> 193
          201 -> 168
          202 -> 81
          203 -> 184
          204 -> 143
          205 -> 149
          206 -> 180
          207 -> 50
          208 -> 98
          209 -> 85
          210 -> 64
          211 -> 187
          212 -> 142
          213 -> 62
          214 -> 8
          215 -> 24
          216 -> 93
          217 -> 86
          218 -> 35
          219 -> 182
          220 -> 253
          221 -> 13
          222 -> 181
          223 -> 208
          224 -> 118
          225 -> 189
          226 -> 22
          227 -> 156
          228 -> 71
          229 -> 77
          230 -> 47
          231 -> 161
          232 -> 245
          233 -> 39
          234 -> 69
          235 -> 136
          236 -> 233
          237 -> 144
          238 -> 117
          239 -> 60
          240 -> 31
          241 -> 49
          242 -> 129
          243 -> 115
          244 -> 222
          245 -> 200
          246 -> 36
          247 -> 227
          248 -> 153
          249 -> 220
          250 -> 159
          251 -> 226
          252 -> 54
          253 -> 165
          254 -> 203
          else -> 96
        }
        val seed = encodedSeed xor key
        // The low byte of the seed gives the even-position key and the next byte gives the
        // odd-position key, each reduced by the shift modulo 256. Example: a low byte of 0x10 with
        // shift 0x20 gives -16, which becomes 240.
        var evenKey = (seed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((seed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and XORed with the character just
            // decoded, so each key depends on the decoded text so far. Example: key 0x01 rotates
            // to 0x20.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The result is cached and interned, so each slot is decoded only once.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
