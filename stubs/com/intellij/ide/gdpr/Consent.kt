// Stands in for the host IDE platform's data-sharing consent (not the real thing): one consent the user can give.
package com.intellij.ide.gdpr

class Consent(val id: String, val name: String, val text: String, val isAccepted: Boolean)
