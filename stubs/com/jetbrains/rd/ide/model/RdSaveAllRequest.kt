// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

class RdSaveAllRequest : RdRequest()
