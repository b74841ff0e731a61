// Stands in for the host IDE platform's copy, cut, paste and delete handlers (not the real thing): the types a
// view gives to the edit actions; the actions that call them are the host's and do not stand in here.
package com.intellij.ide

interface CopyProvider

interface CutProvider

interface PasteProvider

interface DeleteProvider
