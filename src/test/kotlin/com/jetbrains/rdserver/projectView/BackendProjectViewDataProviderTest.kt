/*
 * Feeds BackendProjectViewDataProvider a snapshot and collects every key it sets into a map. The
 * snapshot holds a guest's project session and a project view selection of one file node. The test
 * checks the file, the paste target folder and the module the provider gives. The session answers
 * service requests with a permission manager built for the guest. The copy provider key must be
 * set but empty, while an IDE view is still given.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.testutil.projectSession
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDataProvider
import com.jetbrains.testutil.guestSession
import com.jetbrains.testutil.testProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class BackendProjectViewDataProviderTest {
  @Test
  fun `the selection of a guest's project view gives its files, folder and module, and no copy or paste while read-only`(@TempDir dir: File) {
    val project = testProject("data")
    val source = File(dir, "src").apply { mkdirs() }
    val main = File(source, "Main.kt").apply { writeText("fun main() {}") }
    // An .iml path in the temp folder; the module is added to the project's module list, and both
    // module keys must give it back.
    val module = Module(project, "app", File(dir, "app.iml").path).also { ModuleManager.getInstance(project).modules += it }
    val guest = guestSession("project view guest")
    val permissions = ClientPermissionManager(guest)
    val session = projectSession(project, object : com.intellij.openapi.client.ClientAppSession by guest {
      // Any service requested from this session returns the guest's permission manager; other
      // members delegate to the guest session.
      @Suppress("UNCHECKED_CAST")
      override fun <T : Any> getService(serviceClass: Class<T>): T? = permissions as? T
    })
    val file = LocalFileSystem.getInstance().findFileByPath(main.path)!!
    // A node over the PSI item of Main.kt, the only entry in the selection.
    val node = object : ProjectViewNode<PsiFileSystemItem>(project, PsiUtilCore.findFileSystemItem(project, file)!!) {}
    // The snapshot answers only the session key and the selection key; every other key gives null.
    val snapshot = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T : Any> get(key: DataKey<T>): T? = when (key) {
        BackendDataKeys.PROJECT_SESSION -> session
        BackendDataKeys.PROJECT_VIEW_SELECTION -> BackendProjectViewSelection(listOf(node))
        else -> null
      } as T?
    }
    // Keyed by data key name. Null values are stored too, so a key set to null still shows up as
    // present.
    val given = mutableMapOf<String, Any?>()
    val sink = object : DataSink {
      override fun <T : Any> set(key: DataKey<T>, data: T?) {
        if (key.name !in given) given[key.name] = data // as the platform's sink, the first value given under a key counts
      }
    }
    BackendProjectViewDataProvider().dataSnapshot(sink, snapshot)

    assertEquals(file, given[CommonDataKeys.VIRTUAL_FILE.name])
    // The paste target is the src folder holding the selected file, compared by path.
    assertEquals(source.path, (given[LangDataKeys.PASTE_TARGET_PSI_ELEMENT.name] as PsiFileSystemItem).virtualFile.path)
    assertEquals(module, given[PlatformCoreDataKeys.MODULE.name])
    assertEquals(module, given[LangDataKeys.MODULE_CONTEXT.name])
    // The key must have been set, and set to null, so copying is withheld from this guest.
    assertTrue(PlatformDataKeys.COPY_PROVIDER.name in given)
    assertEquals(null, given[PlatformDataKeys.COPY_PROVIDER.name])
    // The IDE view is still given, even though copying is withheld.
    assertFalse(given[LangDataKeys.IDE_VIEW.name] == null)
  }
}
