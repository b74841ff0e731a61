/*
 * Fetches a transferred file, checks that copying into the target directory is allowed, then moves
 * it there under its local name inside an EDT write action. When the metadata asks for it, the
 * moved file is also opened in an editor. The result is the moved file, or null when any step
 * fails.
 */
package com.jetbrains.rdserver.clipboard

import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.isTooLarge
import com.intellij.psi.PsiDirectory
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService

internal class SplitFileTransferLoadLambda(
    val fileTransmissionService: FileTransmissionService,
    val metadata: FilesCopyingMetadata,
    val psiTargetDirectory: PsiDirectory,
    val project: Project,
) {
    suspend operator fun invoke(data: NewFileData): VirtualFile? {
        // The refresh flag makes the VFS see the freshly fetched file; a failed fetch or lookup
        // returns null.
        val file = fileTransmissionService.fetchFile(data.remotePath)
                       ?.let { VfsUtil.findFileByIoFile(it,true) } ?: return null
        if (!isAllowedToPerformCopy(metadata,psiTargetDirectory,data)) return null
        return edtWriteAction {
            tryMoveFileToTargetDirectory(file,metadata.effectiveTargetDirectory,data.localName)
                .let {
                    if (!metadata.openFilesInEditor) return@let it
                    if (it == null) return@let it
                    // Too-large files are still returned but are never opened in the editor.
                    if (it.isTooLarge()) return@let it

                    OpenFileDescriptor(project,it).navigate(true)
                    it
                }
        }
    }
}
