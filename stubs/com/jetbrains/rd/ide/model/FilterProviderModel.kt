// Stands in for the host IDE platform's generated protocol model (not the real thing).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.ConcurrentHashMap

enum class FilterKind { Console, StackTrace, All }

data class TextAttributesKeyModel(val externalName: String)

data class HighlighterProperties(val isGreedyToLeft: Boolean, val isGreedyToRight: Boolean)

/** A range of console text the host's filters style or link. */
sealed class FilterHighlighterModelBase {
  abstract val textAttributesKey: TextAttributesKeyModel
  abstract val id: Long
  abstract val properties: HighlighterProperties
  abstract val attributesRangeStart: Int
  abstract val attributesRangeEnd: Int
}

data class FilterHighlighterModel(override val textAttributesKey: TextAttributesKeyModel, override val id: Long, override val properties: HighlighterProperties,
                                  override val attributesRangeStart: Int, override val attributesRangeEnd: Int) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(val includeInOccurenceNavigation: Boolean, override val textAttributesKey: TextAttributesKeyModel, override val id: Long,
                                override val properties: HighlighterProperties, override val attributesRangeStart: Int, override val attributesRangeEnd: Int) : FilterHighlighterModelBase()

data class FilterContext(val text: String, val filterKind: FilterKind)

data class FilterNavigateContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

/** Console filters model of a protocol: the client asks the host to filter console text and to follow its links. */
class FilterProviderModel {
  val applyFilter = LocalEndpoint<FilterContext, List<FilterHighlighterModelBase>>()
  val navigate = Signal<FilterNavigateContext>()
}

private val models = ConcurrentHashMap<IProtocol, FilterProviderModel>()

val IProtocol.filterProviderModel: FilterProviderModel get() = models.computeIfAbsent(this) { FilterProviderModel() }
