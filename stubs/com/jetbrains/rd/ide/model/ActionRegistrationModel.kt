// Stands in for the host IDE platform's generated protocol models of action registration (not the real thing): what
// the backend registers on the frontend, its actions and groups among them.
package com.jetbrains.rd.ide.model

abstract class ActionRegistrationModel

/** A backend action, by its id. */
open class ActionBaseModel(val id: String, val text: String?) : ActionRegistrationModel()

/** A backend group: the backend expands it. */
class ActionGroupModel(id: String, text: String?) : ActionBaseModel(id, text)
