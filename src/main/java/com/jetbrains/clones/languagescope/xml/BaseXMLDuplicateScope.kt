/*
 * Defines how XML and similar markup is fed to duplicate detection: which nodes are skipped as
 * noise, which tokens are anonymized, how much each node weighs and how tags and text are hashed.
 * Hashing works bottom-up, so a tag's hash is built from its children's hashes, with attributes
 * combined separately from the rest. The shared indexConfiguration flags steer both anonymization
 * and text hashing. Once clones are found, processDuplicate passes each fragment through
 * trimEdges, which reuses isNoise to cut leading and trailing comments and whitespace.
 */
package com.jetbrains.clones.languagescope.xml

import com.intellij.codeInspection.options.OptPane
import com.intellij.codeInspection.options.OptionController
import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.lang.LighterASTTokenNode
import com.intellij.lang.TreeBackedLighterAST
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiManager
import com.intellij.psi.TokenType
import com.intellij.psi.impl.source.tree.LightTreeUtil
import com.intellij.psi.tree.TokenSet
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.xml.IXmlTagElementType
import com.intellij.psi.xml.XmlElementType
import com.intellij.psi.xml.XmlTag
import com.intellij.psi.xml.XmlTokenType
import com.jetbrains.clones.configuration.DuplicateInspectionConfiguration
import com.jetbrains.clones.core.LighterAstNodeHashCache
import com.jetbrains.clones.core.NodeHash
import com.jetbrains.clones.core.hash
import com.jetbrains.clones.core.nodeListHash
import com.jetbrains.clones.languagescope.DuplicateScope
import com.jetbrains.clones.languagescope.common.CommonDuplicateInspectionConfiguration
import com.jetbrains.clones.structures.TextClone
import com.jetbrains.clones.structures.TextFragment

sealed class BaseXMLDuplicateScope(@NlsSafe val languageName: String) : DuplicateScope {
    override val indexConfiguration: XmlIndexConfiguration = XmlIndexConfiguration(languageName)
    /**
     * Comments, their delimiters and both whitespace kinds never take part in matching.
     */
    private val noiseElements: TokenSet by lazy { TokenSet.create(XmlElementType.XML_COMMENT, XmlTokenType.XML_COMMENT_START, XmlTokenType.XML_COMMENT_END, XmlTokenType.XML_WHITE_SPACE, TokenType.WHITE_SPACE) }

    override fun createOptions(): OptPane =
        OptPane.pane(OptPane.number("minSize", XmlDuplicatesDetectionBundle.message("duplicate.settings.inspection.xml.length"), 15, 10000))

    override fun createOptionController(state: DuplicateInspectionConfiguration): OptionController =
        OptionController.empty().onValue("minSize", BaseXMLDuplicateScopeCreateOptionControllerClosure(state))

    override fun createIndexConfigurable(): Configurable = XMLDuplicateConfigurable(languageName, indexConfiguration)

    override fun createDefaultConfiguration(): DuplicateInspectionConfiguration = CommonDuplicateInspectionConfiguration(10, true)

    override fun isNoise(ast: LighterAST, node: LighterASTNode): Boolean =
        when {
            noiseElements.contains(node.tokenType) -> true
            // Text counts as noise only when it has exactly one child and that child is
            // whitespace; text with no children or several children is kept.
            node.tokenType == XmlElementType.XML_TEXT -> ast.getChildren(node).singleOrNull()?.tokenType == TokenType.WHITE_SPACE
            else -> false
        }

    override fun isAnonymized(ast: LighterAST, node: LighterASTTokenNode): Boolean =
        when (node.tokenType) {
            XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN -> indexConfiguration.anonymizeAttributes
            XmlElementType.XML_TEXT -> indexConfiguration.anonymizeText
            XmlTokenType.XML_NAME -> indexConfiguration.anonymizeNames
            else -> false
        }

    /**
     * Only children of a tag are scanned as runs, so a clone can be a sequence of sibling elements
     * inside one tag.
     */
    override fun shouldAnalyzeChildSubsequences(ast: LighterAST, parent: LighterASTNode): Boolean =
        parent.tokenType is IXmlTagElementType

    override fun isIgnoredAsDuplicate(ast: LighterAST, node: LighterASTNode): Boolean = false

    override fun processDuplicate(project: Project, textClone: TextClone): TextClone? =
        TextClone(trimEdges(project, textClone.main), textClone.duplicates.map { trimEdges(project, it) })

    /**
     * Clone size is counted in tags; attributes, text and tokens add nothing.
     */
    override fun weightOf(ast: LighterAST, node: LighterASTNode): Int =
        if (node.tokenType is IXmlTagElementType) 1 else 0

    override fun hashOf(cache: LighterAstNodeHashCache, ast: LighterAST, node: LighterASTNode, children: List<NodeHash>): Long =
        when (node.tokenType) {
            XmlElementType.XML_TEXT -> getHashOfTextTag(ast, node)
            is IXmlTagElementType -> getNormalizedHashOfTag(children)
            else -> super.hashOf(cache, ast, node, children)
        }

    // Attributes are sorted before hashing so that their order does not affect the tag hash
    private fun getNormalizedHashOfTag(children: List<NodeHash>): Long {
        val attributes = mutableListOf<NodeHash>()
        val others = mutableListOf<NodeHash>()
        children.forEach {
            if (it.node.tokenType == XmlElementType.XML_ATTRIBUTE)
                attributes.add(it)
            else others.add(it)
        }
        // Hashes are combined as attributes * 37 + others, e.g. 2 * 37 + 5 = 79, so swapping the
        // two groups changes the result; Long arithmetic wraps on overflow.
        return attributes.sortedWith(BaseXMLDuplicateScopeGetNormalizedHashOfTagInlinedSortedByClosure<NodeHash>()).nodeListHash().toLong() * 37 + others.nodeListHash().toLong()
    }

    private fun getHashOfTextTag(ast: LighterAST, node: LighterASTNode) =
        if (indexConfiguration.anonymizeText) node.tokenType.hash()
        else LightTreeUtil.toFilteredString(ast, node, null).trim().hashCode().toLong()

    // Narrows the fragment to the non-noise children of the enclosing tag, when the fragment does not cover the whole tag
    private fun trimEdges(project: Project, textFragment: TextFragment): TextFragment {
        val range = textFragment.range
        // Every failed lookup returns the fragment unchanged.
        val file = PsiManager.getInstance(project).findFile(textFragment.file) ?: return textFragment
        val startPsi = file.findElementAt(textFragment.range.startOffset) ?: return textFragment
        // The end offset is exclusive, hence the last covered character is at endOffset - 1.
        val endPsi = file.findElementAt(textFragment.range.endOffset - 1) ?: return textFragment
        val parentPsi =
            PsiTreeUtil.findCommonParent(
                startPsi,
                endPsi
            ) ?: return textFragment
        val parentTextRange = parentPsi.textRange ?: return textFragment
        // A fragment already spanning its whole common parent needs no trimming.
        if (range.contains(parentTextRange)) {
            return textFragment
        }
        if (parentPsi is XmlTag) {
            val ast = TreeBackedLighterAST(file.node)
            // The tag value's children are wrapped as lighter nodes so that isNoise can judge
            // them.
            val children = parentPsi.value.children.mapNotNull { it.node }.map { TreeBackedLighterAST.wrap(it) }
            val start = children.firstOrNull { !isNoise(ast, it) } ?: return textFragment
            val end = children.lastOrNull { !isNoise(ast, it) } ?: return textFragment
            // The intersection keeps the result inside the original range, e.g. a range of 10..50
            // with non-noise children spanning 12..60 gives 12..50; if the two do not overlap, the
            // fragment stays as it was.
            val newRange = TextRange(start.startOffset, end.endOffset).intersection(range) ?: return textFragment
            return TextFragment(textFragment.file, newRange)
        }
        // Fragments whose common parent is not a tag are not trimmed.
        return textFragment
    }
}
