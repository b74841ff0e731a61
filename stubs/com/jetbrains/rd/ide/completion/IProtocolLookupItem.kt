// Stands in for the host IDE platform's protocol completion item (not the real thing).
package com.jetbrains.rd.ide.completion

/** A completion item that came over the protocol from the other side. */
interface IProtocolLookupItem
