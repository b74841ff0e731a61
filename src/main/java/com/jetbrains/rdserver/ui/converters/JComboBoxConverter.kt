/*
 * Turns a Swing JComboBox into a remote UI model control and keeps the two in step. convert picks
 * a builder by the box's editable flag, copies the enabled state, maps a tracked named client
 * property onto validation results and may wrap the result in an empty border. Both builders
 * render every item through the box's own list renderer and convert the rendered component.
 * Model-side selection changes are written back to the Swing box between the beforeModelChange and
 * afterModelChange hooks. The non-editable branch can also rebuild its item list when the Swing
 * list model changes. The companion supplies decodeString, which the converter uses for property
 * names and compared values and which caches each result by slot.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil.trackComponentDefaultProperties
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil.trackComponentNamedProperty
import java.util.ArrayList
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/**
 * Generic over the combo's item type T, so item converters receive T values straight from the
 * Swing list model.
 */
class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
    /**
     * isEditable is read only once here, so switching the box between editable and non-editable
     * afterwards does not swap the builder already chosen.
     */
    override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        val editable = component.isEditable

        val property: BeControlWithValidationOnProperty = if (editable)
            getEditable(component, lifetime, trackOptions)
        else
            getNonEditable(component, lifetime, trackOptions)

        // Enabled is copied from the current Swing state before default property tracking is
        // attached.
        property.enabled.set(component.isEnabled)
        component.trackComponentDefaultProperties(trackOptions, property, lifetime)

        // The callback maps the tracked value to a validation state: one decoded value gives
        // error, another gives warning, and null gives passed. Any other non-null value leaves the
        // previous result unchanged.
        component.trackComponentNamedProperty(decodeString(-1747032030 - -14330, -1747032030 - -21063, 55858597658214L.toInt()), trackOptions, lifetime){
            if(it == decodeString(-241693080 - -(-5155).toChar().code, -241693080 - -(-18770).toChar().code, 91040180118587L.toInt())){
                property.validationResult.set(ValidationResult(ValidationStates.validationError))
            }
            else if(it == decodeString(-241693080 - -(-5150).toChar().code, -241693080 - -(-9859).toChar().code, 91040180118587L.toInt())){
                property.validationResult.set(ValidationResult(ValidationStates.validationWarning))
            }
            else if(it == null) {
                property.validationResult.set(ValidationResult(ValidationStates.validationPassed))
            }
        }

        // A missing property, or one that is not a Boolean, counts as false, and the model is then
        // returned without a border.
        val hasBorder = (component.getClientProperty(decodeString(-1747032030 - -14329, -1747032030 - -28288, 55858597658214L.toInt())) as? Boolean)?:false
        return if(!hasBorder) property else
            property.withBorder(BeEmptyBorder())
    }

    private fun getEditable(
        component: JComboBox<T>,
        lifetime: Lifetime,
        trackOptions: TrackOptions
    ) : BeEditorComboBox{
        // Renders the item as an unselected, unfocused cell in a throwaway JList. The snapshot is
        // converted with a new TrackOptions built from the same session and false. The !! throws
        // if the renderer returns null.
        fun convertEditableItemsItem(item: T, index: Int): BeControl {
            return component.renderer.getListCellRendererComponent(JList<T>(), item, index, false, false)!!
                .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
        }

        // Items are converted once. This branch adds no list-data listener, so later changes to
        // the Swing model are not reflected here.
        val items = component.convertItems {item, index ->  convertEditableItemsItem(item, index)}
        // The editor component is converted with the caller's TrackOptions, unlike the item
        // snapshots.
        val editor = component.editor.editorComponent.toBeModel(trackOptions, lifetime)
        val model = BeEditorComboBox(editor)
        model.values.addAll(items)
        model.validationStyle.set(ValidationStyle.Border)

        // Unlike the non-editable branch, this path does not check modelChangeTrack and always
        // writes to the original component.
        model.selectedIndex.change.advise(lifetime) {selectedIndex ->
            fun editableSelectionChanged(selectedIndex: Int){
                trackOptions.beforeModelChange?.invoke()
                component.selectedIndex = selectedIndex
                trackOptions.afterModelChange?.invoke()
            }
            editableSelectionChanged(selectedIndex)
        }

        return model
    }

    private fun getNonEditable(
        component: JComboBox<T>,
        lifetime: Lifetime,
        trackOptions: TrackOptions
    ) : BeComboBox{
        fun nonEditableItemConverter(item: T, index: Int): BeControl {
            return component.renderer.getListCellRendererComponent(JList<T>(), item, index, false, false)!!
                .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
        }

        // A control is its own key, so lookups match by the control itself.
        fun BeControl.nonEditableKey() = this
        // Does nothing unless modelChangeTrack is set. The index comes from indexOf in the list
        // passed in, so a control that is not in that list gives -1, which clears the Swing
        // selection.
        fun BeControl.nonEditableSelectionChanged(items: List<BeControl>) {
            if(!trackOptions.modelChangeTrack)
                return

            trackOptions.beforeModelChange?.invoke()

            val selectedIndex = items.indexOf(this)

            (trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<T> ?: component).apply{
                this.selectedIndex = selectedIndex
            }

            trackOptions.afterModelChange?.invoke()
        }

        // Declared as var because the refresh listener replaces it. The selection lambda below
        // reads this captured variable when it is called, so indexOf always searches the latest
        // list.
        var items = component.convertItems {item, index -> nonEditableItemConverter(item, index)}
        // Fallback chain: the item at the current index (getOrNull yields null for -1 or out of
        // range), then the first item, then the rendered null value. For example, selectedIndex -1
        // with three items picks item 0, and an empty model gets the rendered placeholder,
        // converted with the caller's TrackOptions.
        val selected = items.getOrNull(component.selectedIndex)
            ?: items.firstOrNull()
            ?: component.renderer.getListCellRendererComponent(JList<T>(), null, 0, false, false)
                .toBeModel(trackOptions, lifetime)
        val model = lifetime.combobox(items, selected, "", {it.nonEditableSelectionChanged(items)}, {it.nonEditableKey()})

        // The Swing list model is watched only when componentChangeTrack is set. Otherwise the
        // values stay as first converted.
        if(trackOptions.componentChangeTrack){
            val dataListener = object : ListDataListener {
                // Rebuilds every value no matter which interval the event covers. It reassigns
                // items so later selection lookups use the same controls that are now in
                // model.values.
                private fun refresh() {
                    model.values.clear()
                    model.values.addAll(component.convertItems {item, index -> nonEditableItemConverter(item, index)}.also { items = it })
                }

                override fun intervalAdded(e: ListDataEvent?) = refresh()
                override fun intervalRemoved(e: ListDataEvent?) = refresh()
                override fun contentsChanged(e: ListDataEvent?) = refresh()
            }
            // Ties the listener to the lifetime: it is added now and removed when the lifetime
            // ends, so the Swing model does not keep updating a dead control.
            lifetime.bracketIfAlive({
                component.model.addListDataListener(dataListener)
            }, {
                component.model.removeListDataListener(dataListener)
            })
        }

        return model
    }

    /**
     * Walks the combo's list model from 0 up to size and passes each element with its index. An
     * empty model gives an empty list.
     */
    private fun <R> JComboBox<T>.convertItems(itemConverter: (T, Int) -> R): List<R> {
        val items = ArrayList<R>()
        for (index in 0 until model.size) {
            items.add(itemConverter.invoke(model.getElementAt(index), index))
        }
        return items
    }

    companion object{
        // Strings are kept encoded and decoded on first use
        private val encodedStrings: Array<String?>
        /**
         * Parallel to encodedStrings and filled slot by slot by decodeString.
         */
        private val decodedStrings: Array<String?>

        init {
            val table = arrayOfNulls<String>(11)
            var count = 0
            var blob = ""
            var length = blob.length
            var chunkLength = 9
            var position = -1
            var blobKey = 41
            var lastBlob = false
            // Each pass cuts a chunk from the blob, unmasks it and stores it as the next table
            // entry. After the first blob is done, one more pass runs with chunk length 2 and key
            // 1, then lastBlob stops the loop.
            while (blob.isNotEmpty()) {
                position++
                val chars = blob.substring(position, position + chunkLength).toCharArray()
                for (i in chars.indices) {
                    // Each char is XORed with blobKey combined with a key picked by the char's
                    // position in the chunk modulo 7.
                    val positionKey = when (i % 7) { 0 -> 71; 1 -> 20; 2 -> 115; 3 -> 17; 4 -> 125; 5 -> 47; else -> 125 }
                    chars[i] = (chars[i].code xor (blobKey xor positionKey)).toChar()
                }
                table[count++] = String(chars).intern()
                position += chunkLength
                if (position < length) {
                    // The char right after a chunk holds the next chunk's length. The position++
                    // at the loop top then steps past that length char.
                    chunkLength = blob[position].code
                    continue
                }
                if (lastBlob)
                    break
                blob = ""
                length = blob.length
                chunkLength = 2
                position = -1
                blobKey = 1
                lastBlob = true
            }
            encodedStrings = table
            decodedStrings = arrayOfNulls(11)
        }

        private fun decodeString(index: Int, seed: Int, key: Int): String {
            // The low 16 bits of index xor key xor 0x5e79 select the slot, which must fall within
            // the 11-entry arrays or the access throws.
            val slot = (index xor key xor 0x5e79) and 0xffff
            if (decodedStrings[slot] == null) {
                // A missing entry returns an empty string without caching it, so the lookup
                // repeats on every call.
                val chars = (encodedStrings[slot] ?: return "").toCharArray()
                // The low byte of the first encoded char selects a shift from this fixed 256-way
                // table. Only 255 reaches else.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 162; 1 -> 225; 2 -> 125; 3 -> 205; 4 -> 186; 5 -> 147; 6 -> 155; 7 -> 141
                    8 -> 45; 9 -> 44; 10 -> 90; 11 -> 199; 12 -> 130; 13 -> 191; 14 -> 60; 15 -> 255
                    16 -> 22; 17 -> 52; 18 -> 93; 19 -> 49; 20 -> 67; 21 -> 179; 22 -> 82; 23 -> 208
                    24 -> 196; 25 -> 183; 26 -> 9; 27 -> 114; 28 -> 173; 29 -> 74; 30 -> 193; 31 -> 135
                    32 -> 148; 33 -> 64; 34 -> 18; 35 -> 248; 36 -> 28; 37 -> 195; 38 -> 152; 39 -> 3
                    40 -> 71; 41 -> 23; 42 -> 38; 43 -> 77; 44 -> 115; 45 -> 222; 46 -> 118; 47 -> 212
                    48 -> 245; 49 -> 122; 50 -> 215; 51 -> 220; 52 -> 233; 53 -> 121; 54 -> 214; 55 -> 15
                    56 -> 198; 57 -> 56; 58 -> 119; 59 -> 6; 60 -> 237; 61 -> 169; 62 -> 116; 63 -> 241
                    64 -> 32; 65 -> 133; 66 -> 10; 67 -> 221; 68 -> 92; 69 -> 207; 70 -> 142; 71 -> 165
                    72 -> 5; 73 -> 252; 74 -> 136; 75 -> 75; 76 -> 42; 77 -> 153; 78 -> 100; 79 -> 189
                    80 -> 166; 81 -> 131; 82 -> 242; 83 -> 163; 84 -> 200; 85 -> 154; 86 -> 85; 87 -> 124
                    88 -> 61; 89 -> 209; 90 -> 7; 91 -> 149; 92 -> 0; 93 -> 251; 94 -> 24; 95 -> 159
                    96 -> 145; 97 -> 243; 98 -> 120; 99 -> 210; 100 -> 21; 101 -> 244; 102 -> 4; 103 -> 34
                    104 -> 29; 105 -> 95; 106 -> 101; 107 -> 151; 108 -> 83; 109 -> 16; 110 -> 181; 111 -> 180
                    112 -> 184; 113 -> 87; 114 -> 246; 115 -> 171; 116 -> 203; 117 -> 216; 118 -> 176; 119 -> 175
                    120 -> 79; 121 -> 108; 122 -> 232; 123 -> 26; 124 -> 228; 125 -> 250; 126 -> 86; 127 -> 70
                    128 -> 111; 129 -> 78; 130 -> 219; 131 -> 129; 132 -> 97; 133 -> 89; 134 -> 104; 135 -> 224
                    136 -> 27; 137 -> 172; 138 -> 134; 139 -> 170; 140 -> 51; 141 -> 30; 142 -> 229; 143 -> 25
                    144 -> 20; 145 -> 146; 146 -> 53; 147 -> 55; 148 -> 211; 149 -> 99; 150 -> 167; 151 -> 8
                    152 -> 110; 153 -> 254; 154 -> 43; 155 -> 201; 156 -> 143; 157 -> 202; 158 -> 126; 159 -> 239
                    160 -> 218; 161 -> 138; 162 -> 235; 163 -> 66; 164 -> 182; 165 -> 156; 166 -> 158; 167 -> 39
                    168 -> 140; 169 -> 54; 170 -> 234; 171 -> 187; 172 -> 41; 173 -> 249; 174 -> 188; 175 -> 253
                    176 -> 106; 177 -> 84; 178 -> 62; 179 -> 102; 180 -> 91; 181 -> 226; 182 -> 161; 183 -> 144
                    184 -> 137; 185 -> 238; 186 -> 177; 187 -> 117; 188 -> 192; 189 -> 185; 190 -> 174; 191 -> 132
                    192 -> 14; 193 -> 230; 194 -> 123; 195 -> 50; 196 -> 157; 197 -> 72; 198 -> 80; 199 -> 2
                    200 -> 190; 201 -> 37; 202 -> 109; 203 -> 94; 204 -> 107; 205 -> 105; 206 -> 73; 207 -> 128
                    208 -> 40; 209 -> 236; 210 -> 68; 211 -> 63; 212 -> 46; 213 -> 217; 214 -> 178; 215 -> 213
                    216 -> 57; 217 -> 19; 218 -> 160; 219 -> 206; 220 -> 88; 221 -> 168; 222 -> 103; 223 -> 204
                    224 -> 35; 225 -> 11; 226 -> 139; 227 -> 98; 228 -> 31; 229 -> 112; 230 -> 194; 231 -> 48
                    232 -> 69; 233 -> 47; 234 -> 150; 235 -> 33; 236 -> 13; 237 -> 223; 238 -> 76; 239 -> 96
                    240 -> 227; 241 -> 12; 242 -> 127; 243 -> 17; 244 -> 240; 245 -> 247; 246 -> 65; 247 -> 36
                    248 -> 164; 249 -> 197; 250 -> 59; 251 -> 231; 252 -> 58; 253 -> 113; 254 -> 1
                    else -> 81
                }
                // Example: if mixed is 0x1234 and shift is 45, evenKey is 0x34 (52) - 45 = 7, and
                // oddKey is 0x12 (18) - 45 = -27 + 256 = 229.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) oddKey += 256
                // Even and odd positions use separate running keys.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // The 8-bit key is rotated right by 3 and then XORed with the char just
                        // decoded, so each output depends on the earlier decoded chars at the same
                        // parity. For example, 7 (00000111) rotates to 224 (11100000).
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so later calls for the same slot skip the decoding.
                decodedStrings[slot] = String(chars).intern()
            }
            // Non-null here because the slot was filled just above or on an earlier call.
            return decodedStrings[slot]!!
        }
    }
}
