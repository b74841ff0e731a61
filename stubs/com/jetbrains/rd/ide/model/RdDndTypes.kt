// Stand-in for the host IDE platform's generated protocol model (not the real thing): how a project view drop is done.
package com.jetbrains.rd.ide.model

/** Copy or move the dragged items. */
enum class RdDndActionType { Copy, Move }

/** Where the dropped items go next to the target among its siblings: nowhere but into it. */
enum class RdDndOrderType { None }

/** How a node takes drops. */
enum class RdDndTargetType { Default }
