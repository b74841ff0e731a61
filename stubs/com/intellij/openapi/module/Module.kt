// Stands in for the host IDE platform's modules (not the real thing): a module is a folder of the project; an element
// belongs to the module whose folder holds it (the innermost one).
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Module(val project: Project, val name: String, val moduleFilePath: String) {
  val rootPath: String get() = File(moduleFilePath).parent ?: moduleFilePath
}

class ModuleManager private constructor() {
  val modules = CopyOnWriteArrayList<Module>()

  companion object {
    private val managers = ConcurrentHashMap<Project, ModuleManager>()

    @JvmStatic fun getInstance(project: Project): ModuleManager = managers.computeIfAbsent(project) { ModuleManager() }
  }
}

object ModuleUtilCore {
  @JvmStatic
  fun findModuleForPsiElement(element: PsiElement): Module? {
    val path = element.containingFile?.virtualFile?.path ?: (element as? com.intellij.psi.PsiFileSystemItem)?.virtualFile?.path ?: return null
    return ModuleManager.getInstance(element.project).modules.filter { path.startsWith(it.rootPath + File.separator) || path == it.rootPath }
      .maxByOrNull { it.rootPath.length }
  }
}

class ModuleGrouper private constructor(private val project: Project) {
  fun getAllModules(): List<Module> = ModuleManager.getInstance(project).modules

  companion object {
    @JvmStatic fun instanceFor(project: Project): ModuleGrouper = ModuleGrouper(project)
  }
}
