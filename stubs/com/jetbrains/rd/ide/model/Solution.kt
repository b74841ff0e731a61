// Stand-in for the host IDE platform's generated protocol root model (not the real thing): the per-solution node
// that protocol extensions such as the Git model hang on.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.base.RdBindableBase

class Solution : RdBindableBase() {
    override fun deepClone(): Solution = Solution()
}
