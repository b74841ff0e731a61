/*
 * Runs a simulated file transfer in one of two directions and shows each stage as a background
 * progress task whose title is a bundle message looked up by a key from Strings.decode. When
 * front2Back is set, a file is built, sent through the transmission service, reported to
 * FileTransferSimulationApi and awaited, and cleanupTask runs on it whether sending succeeds or
 * fails. Otherwise fileNameTask runs first, the file is received, and a non-null result goes to
 * fileResultTask. Strings keeps shared state: encodedStrings is filled once in its initializer,
 * and decodedStrings caches each key on first use.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the values that invoke reads; each field is fixed at construction and read only by invoke.
 */
private class FrontendFileTransferSimulationLaunchTransfer1(
	val `front2Back`: Boolean,
	val `$project`: Project,
	val `$fileTransmissionService`: ThinClientFileTransmission,
	val `$request`: FileTransmissionRequest,
	val `$fileName`: String,
	val `$fileSize`: Long,
) {
	private object Strings {
		val s: Long = 128560177573033L

		private val encodedStrings = arrayOfNulls<String>(7)

		private val decodedStrings = arrayOfNulls<String>(7)

		/**
		 * Rotating per-character key, indexed by position modulo 7, so position 8 reuses
		 * chunkKeys[1].
		 */
		private val chunkKeys = intArrayOf(112, 62, 21, 14, 124, 68, 15)

		// Each packed table is a run of chunks; every chunk after the first is prefixed by its length,
		// and each chunk is xor-masked with the table's mask and a rotating key.
		init {
			var count = 0
			// count keeps running across both tables, so the second table's chunks fill the slots
			// after the first table's.
			for ((packed, firstLength, mask) in arrayOf(Triple("", 32, 74), Triple("", 35, 25))) {
				var length = firstLength
				var offset = 0
				while (true) {
					val cs = packed.substring(offset, offset + length).toCharArray()
					var j = 0
					do {
						cs[j] = (cs[j].code xor (mask xor chunkKeys[j % 7])).toChar()
						j++
					} while (j < cs.size)
					encodedStrings[count++] = String(cs).intern()
					offset += length
					if (offset >= packed.length) break
					// After the first chunk, the character at offset gives the next chunk's length
					// and is then skipped.
					length = packed[offset].code
					offset++
				}
			}
		}

		/**
		 * Looked up by the low byte of a string's first character; getOrElse returns 181 for any
		 * index past the end.
		 */
		private val shifts = intArrayOf(
			155, 101, 223, 146, 225, 148, 33, 65, 187, 171, 34, 221, 137, 38, 69, 206,
			135, 189, 196, 160, 154, 109, 26, 159, 40, 222, 188, 138, 81, 197, 73, 199,
			86, 182, 88, 177, 195, 16, 24, 95, 57, 99, 183, 201, 212, 122, 142, 53,
			205, 20, 107, 47, 202, 114, 186, 184, 6, 84, 115, 165, 71, 172, 22, 102,
			83, 3, 244, 192, 30, 100, 106, 80, 121, 42, 82, 62, 233, 236, 79, 96,
			245, 163, 134, 232, 39, 51, 67, 45, 126, 5, 164, 241, 191, 213, 168, 2,
			111, 227, 87, 174, 253, 167, 77, 254, 92, 116, 36, 203, 207, 250, 64, 54,
			11, 74, 35, 228, 125, 220, 55, 8, 226, 218, 173, 94, 120, 143, 9, 98,
			215, 149, 75, 113, 119, 112, 59, 240, 85, 66, 234, 21, 153, 169, 15, 200,
			140, 229, 4, 247, 175, 224, 49, 27, 156, 239, 123, 13, 43, 133, 136, 176,
			246, 214, 130, 44, 252, 29, 0, 37, 230, 179, 211, 238, 12, 170, 68, 139,
			216, 217, 129, 78, 124, 161, 208, 145, 46, 61, 251, 235, 128, 204, 210, 131,
			103, 198, 18, 178, 243, 193, 248, 108, 14, 185, 76, 105, 31, 166, 255, 231,
			110, 93, 180, 151, 209, 127, 219, 63, 90, 158, 132, 97, 150, 237, 147, 91,
			7, 72, 144, 157, 32, 104, 52, 56, 28, 23, 70, 152, 41, 118, 194, 50,
			48, 141, 1, 60, 117, 19, 10, 17, 25, 190, 58, 249, 162, 242, 89
		)

		// Lazily unmasks the string in the slot selected by slot and mask, caching the result.
		fun decode(slot: Int, seed: Int, mask: Int): String {
			// The resulting index must fall in 0..6, the size of both string arrays.
			val s = (slot xor mask xor 0x36ba) and 0xffff
			if (decodedStrings[s] == null) {
				val cs = encodedStrings[s]!!.toCharArray()
				val base = shifts.getOrElse(cs[0].code and 0xff) { 181 }
				val x = seed xor mask
				// Both keys are wrapped back into 0..255; a low byte of 10 with base 20 gives -10,
				// then 246.
				var i7 = (x and 0xff) - base
				if (i7 < 0) i7 += 256
				var i8 = ((x and 0xffff) ushr 8) - base
				if (i8 < 0) i8 += 256
				// Even positions use i7 and odd positions use i8. After each character, its key is
				// rotated right by 3 within 8 bits and xored with the character just produced, so
				// every character depends on the earlier ones of the same parity.
				for (i in cs.indices) {
					if (i % 2 == 0) {
						cs[i] = (cs[i].code xor i7).toChar()
						i7 = (i7 ushr 3 or (i7 shl 5) xor cs[i].code) and 0xff
					} else {
						cs[i] = (cs[i].code xor i8).toChar()
						i8 = (i8 ushr 3 or (i8 shl 5) xor cs[i].code) and 0xff
					}
				}
				decodedStrings[s] = String(cs).intern()
			}
			return decodedStrings[s]!!
		}
	}

	suspend operator fun CoroutineScope.invoke() {
		// This value's low 32 bits are the mask passed to every decode call.
		val l = Strings.s
		if (`front2Back`) {
			val file = withBackgroundProgress(
				`$project`, PlatformFrontendSplitBundle.message(Strings.decode(-1078443960 + -((-6603).toChar().code), 1078575030 - (-6433).toChar().code, l.toInt())), false,
			) { fileSizeTask(`$fileSize`) }
			try {
				// If sending throws, or the later wait fails, the catch below runs cleanup once
				// and rethrows, so the cleanup after the try runs only on success.
				val future = `$fileTransmissionService`.sendFileAsync(file, `$request`)
				val api = FileTransferSimulationApi.getInstance()
				api.launchTransfer(true, `$fileName`, `$fileSize`)
				// Only this wait and the receive stage can be cancelled by the user; every other
				// stage passes false.
				withBackgroundProgress(
					`$project`,
					PlatformFrontendSplitBundle.message(
						Strings.decode(-1078443960 + -((-6602).toChar().code), 1078443960 + (-13872).toChar().code, l.toInt())
					),
					true,
				) {
					futureTask(future)
				}
			} catch (e: Throwable) {
				// Catching Throwable also catches coroutine cancellation, so a cancelled wait
				// still cleans up the file before the error is rethrown.
				withBackgroundProgress(
					`$project`, PlatformFrontendSplitBundle.message(Strings.decode(-1078443960 + -((-6600).toChar().code), -1078575030 - -((-990).toChar().code), l.toInt())), false,
				) {
					cleanupTask(file)
				}
				throw e
			}
			withBackgroundProgress(
				`$project`, PlatformFrontendSplitBundle.message(Strings.decode(-1078443960 + -((-6601).toChar().code), -1078575030 - -((-9704).toChar().code), l.toInt())), false,
			) {
				cleanupTask(file)
			}
		} else {
			withBackgroundProgress(
				`$project`, PlatformFrontendSplitBundle.message(Strings.decode(-1078443960 + -((-6607).toChar().code), -1078575030 - -((-14060).toChar().code), l.toInt())), false,
			) {
				fileNameTask(`$fileName`, `$fileSize`)
			}
			val file = withBackgroundProgress(
				`$project`, PlatformFrontendSplitBundle.message(Strings.decode(-1078443960 + -((-6606).toChar().code), -1078575030 - -((-15006).toChar().code), l.toInt())), true,
			) {
				receiveTask(`$fileTransmissionService`, `$request`)
			}
			if (file != null) {
				// Uses the same decode arguments as the failure-cleanup title, so it shows the
				// same message.
				withBackgroundProgress(
					`$project`, PlatformFrontendSplitBundle.message(Strings.decode(-1078443960 + -((-6600).toChar().code), -1078575030 - -((-990).toChar().code), l.toInt())), false,
				) {
					fileResultTask(file)
				}
			}
		}
	}
}
