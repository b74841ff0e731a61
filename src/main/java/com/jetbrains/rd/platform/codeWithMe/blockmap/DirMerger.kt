/*
 * Rebuilds a directory at outputPath from a remote block map, reusing chunks already present in
 * local directories. merge downloads three files in parallel: a small guide, a compressed block
 * map and a compressed chunk list. It checks the guide, sizes the decompression buffers from it,
 * and checks each download's length against it. It then makes sure every target file exists, works
 * out which chunks must be fetched, and runs three joined phases (create, fetch, copy) on ForkJoin
 * pools. A private companion decodes string constants on demand and invokes methods that are
 * looked up by numeric key.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.protobuf.ProtoBuf
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.file.Paths
import java.util.Base64
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ForkJoinTask

class DirMerger(
  private val localDirs: Map<String, DirBlockMap>,
  private val desiredVersion: DesiredVersion,
  private val outputPath: String,
  private val NET_PARALLELISM: Int = 3,
  private val WRITE_PARALLELISM: Int = 5,
) {
  /**
   * The three downloads run on taskPrepare while the caller thread builds the local block maps, so
   * network and local scanning overlap; each get() blocks until its download finishes. The same
   * hidden call is made before and after each phase, and the difference divided by 1000 is printed
   * after a decoded label.
   */
  fun merge() {
    val hiddenKey = 49645586463660L
    val startPrepare = invokeHidden(-5015577770490223716L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Long
    val taskPrepare = ForkJoinPool(NET_PARALLELISM)

    val getter = ReleaseGetter(desiredVersion)

    val downloadGuide = DownloadFile(decodeString(-59505780 - -10234, 59505780 - 1465, hiddenKey.toInt()), getter)
    taskPrepare.submit(downloadGuide)
    val blockMapFile = DownloadFile(decodeString(-59505780 - -10229, -59505780 - -1966, hiddenKey.toInt()), getter)
    taskPrepare.submit(blockMapFile)
    val chunksFile = DownloadFile(decodeString(-59505780 - -10228, 59505780 - 1056, hiddenKey.toInt()), getter)
    taskPrepare.submit(chunksFile)

    val localPathToLocalMap = createLocalBlockMaps(localDirs)

    // The guide must be read before the other two downloads are checked, because it gives each
    // download's expected compressed length and its raw length.
    val (sizes1, sizes2) = getSizes(downloadGuide)

    val blockMapBytes = blockMapFile.get()
    val compressedLen_ = blockMapBytes.size
    // With a guide of "100;40;200;80;X", sizes1 is (100, 40): the block map download must be
    // exactly 40 bytes and is decompressed into a 100-byte buffer.
    if (compressedLen_ != sizes1.second) {
      throw RuntimeException(decodeString(-59505780 - -10231, -59505780 - 658, hiddenKey.toInt()))
    }
    val rawLen = sizes1.first

    val blockMapBytesUncompressed = ByteArray(rawLen)

    decompress(blockMapBytes, blockMapBytesUncompressed)
    val dirBlockMap = ProtoBuf.decodeFromByteArray(DirBlockMap.serializer(), blockMapBytesUncompressed)
    val outputBase = Paths.get(outputPath).toAbsolutePath().normalize()
    // Each file name is resolved under outputPath and rejected if it is the base itself or escapes
    // it, so a name like "../x" throws before anything is created. Missing files and their parent
    // directories are created empty. Each file's value is the chunk list returned by
    // findRemoteChunks.
    val fileInfoToChunksForGet = dirBlockMap.fileInfos.associateWith { fileInfo ->
      val resolvedPath = Paths.get(outputPath, fileInfo.name).toAbsolutePath().normalize()
      if (resolvedPath == outputBase || !resolvedPath.startsWith(outputBase)) {
        throw RuntimeException("File name is outside the output directory: " + fileInfo.name)
      }
      val localPath = Paths.get(outputPath, fileInfo.name).toFile()
      if (!localPath.exists()) {
        localPath.parentFile?.mkdirs()
        localPath.createNewFile()
      }
      findRemoteChunks(dirBlockMap, fileInfo, localPathToLocalMap)
    }

    val chunksBytes = chunksFile.get()
    val compressedLen_2 = chunksBytes.size
    if (compressedLen_2 != sizes2.second) {
      throw RuntimeException(decodeString(-59505780 - -10230, -59505780 - -24909, hiddenKey.toInt()))
    }
    val rawLen_2 = sizes2.first
    val chunksBytesUncompressed = ByteArray(rawLen_2)
    decompress(chunksBytes, chunksBytesUncompressed)

    val remoteChunks = ProtoBuf.decodeFromByteArray(ListSerializer(Chunk.serializer()), chunksBytesUncompressed)
    val hashToChunk = mutableMapOf<String, Chunk>()
    // If several chunks share a hash, the last one in the list is the one kept.
    remoteChunks.forEach { hashToChunk[it.hash] = it }

    val diff = invokeHidden(-5015577770490223716L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Long
    println(decodeString(-59505780 - -10241, 59505780 - 2089, hiddenKey.toInt()) + (diff - startPrepare) / 1000f + "")

    val startAlloc = invokeHidden(-5015577770490223716L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Long
    val taskAlloc = ForkJoinPool(WRITE_PARALLELISM * 2)

    val tasks = ArrayList<ForkJoinTask<*>>()
    // Every file gets a CreateFileTask, and all of them are joined before any fetching starts, so
    // the fetch phase only runs once the create phase has finished.
    dirBlockMap.fileInfos.forEach {
      tasks.add(taskAlloc.submit(CreateFileTask(it, outputPath)))
    }
    tasks.forEach { it.join() }
    val diffAlloc = invokeHidden(-5015577770490223716L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Long
    println(decodeString(-59505780 - -10240, 59505780 - 21338, hiddenKey.toInt()) + (diffAlloc - startAlloc) / 1000f + "")

    val startRun = invokeHidden(-5015577770490223716L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Long
    // Only files with at least one chunk to fetch get a NetFileTask. These tasks reuse the
    // NET_PARALLELISM pool used for the downloads.
    val fileInfoToChunksForGet_ = fileInfoToChunksForGet.filter{ it.value.isNotEmpty() }
    val runTasks = ArrayList<ForkJoinTask<*>>(fileInfoToChunksForGet_.size)
    for ((fileInfo, chunks) in fileInfoToChunksForGet_) {
      runTasks.add(taskPrepare.submit(NetFileTask(fileInfo, chunks, hashToChunk, getter, outputPath)))
    }
    for (task in runTasks) {
      task.join()
    }
    val diffRun = invokeHidden(-5015577770490223716L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Long
    println(decodeString(-59505780 - -10243, -59505780 - -8140, hiddenKey.toInt()) + (diffRun - startRun) / 1000f + "")

    val startCopy = invokeHidden(-5015577770490223716L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Long
    val taskCopy = ForkJoinPool(WRITE_PARALLELISM)

    val copyTasks = ArrayList<ForkJoinTask<*>>()

    // The copy phase runs for every file, not only those that needed fetching, after all network
    // tasks have been joined.
    dirBlockMap.fileInfos.forEach {
      copyTasks.add(taskCopy.submit(CopyChunksFromFileTask(localDirs, dirBlockMap, localPathToLocalMap, it, outputPath)))
    }
    copyTasks.forEach { it.join() }
    val diffCopy = invokeHidden(-5015577770490223716L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Long
    println(decodeString(-59505780 - -10242, -59505780 - -31767, hiddenKey.toInt()) + (diffCopy - startCopy) / 1000f + "")

  }

  /**
   * Expects exactly five ';'-separated fields. The first four are joined with no separator, passed
   * through the object returned by the second hidden call, Base64-encoded and compared with the
   * fifth field; any mismatch throws. The result is ((field0, field1), (field2, field3)), parsed
   * with toInt only after the check passes.
   */
  private fun getSizes(bytesFileTask: DownloadFile): Pair<Pair<Int, Int>, Pair<Int, Int>> {
    val hiddenKey = 117257473922232L
    val asLine = bytesFileTask.get().toString(Charsets.UTF_8).split(';')
    if (asLine.size != 5) {
      throw RuntimeException(decodeString(-571800417, -571770241, hiddenKey.toInt()))
    }
    val g = asLine[0] + "" + asLine[1] + "" + asLine[2] + "" + asLine[3]
    val encoder = invokeHidden(-7522508297239337300L, hiddenKey, null, ReflectiveCalls.emptyArgs()) as Base64.Encoder
    val cipher = invokeHidden(
      -7522292853449697498L, hiddenKey, null,
      ReflectiveCalls.argsOf(decodeString(-571800418, -571772072, hiddenKey.toInt()))
    )
    val ciphertext = invokeHidden(
      -7522365895926810774L, hiddenKey, cipher,
      ReflectiveCalls.argsOf(g.toByteArray(Charsets.UTF_8))
    ) as ByteArray
    val encodeToString = encoder.encodeToString(ciphertext)
    if (encodeToString != asLine[4]) {
      throw RuntimeException(decodeString(-571800448, 571773126, hiddenKey.toInt()))
    }
    return Pair(
      Pair(
        asLine[0].toInt(),
        asLine[1].toInt()
      ),
      Pair(
        asLine[2].toInt(),
        asLine[3].toInt()
      )
    )
  }

  companion object {
    private val KEY_TABLE = intArrayOf(
      237, 242, 135, 136, 149, 70, 98, 143, 168, 138, 156, 179, 67, 90, 220, 122,
      105, 169, 245, 165, 27, 196, 188, 234, 208, 240, 7, 251, 173, 199, 213, 214,
      36, 50, 160, 8, 161, 88, 254, 73, 145, 76, 58, 86, 4, 100, 12, 25,
      40, 72, 215, 229, 253, 235, 114, 217, 211, 75, 247, 206, 148, 55, 115, 124,
      28, 127, 140, 53, 46, 37, 249, 163, 69, 31, 6, 110, 116, 41, 176, 42,
      60, 80, 241, 66, 227, 68, 92, 141, 137, 33, 246, 13, 236, 11, 54, 244,
      15, 43, 123, 189, 18, 95, 94, 89, 5, 24, 107, 38, 9, 65, 120, 154,
      34, 62, 48, 64, 87, 230, 194, 139, 81, 175, 186, 52, 147, 17, 112, 121,
      198, 192, 78, 131, 103, 221, 157, 250, 82, 174, 96, 22, 30, 231, 197, 74,
      125, 190, 99, 97, 35, 32, 166, 39, 153, 212, 177, 51, 77, 202, 223, 182,
      184, 224, 129, 201, 180, 209, 45, 239, 142, 113, 19, 3, 0, 104, 21, 146,
      61, 108, 162, 216, 47, 101, 159, 128, 167, 183, 181, 170, 191, 185, 164, 178,
      117, 210, 79, 226, 59, 187, 133, 102, 204, 218, 83, 14, 23, 203, 56, 126,
      232, 106, 207, 85, 200, 225, 134, 205, 63, 243, 155, 91, 111, 57, 233, 228,
      1, 255, 109, 118, 119, 132, 49, 172, 238, 150, 16, 26, 10, 71, 252, 219,
      130, 93, 20, 84, 171, 195, 248, 2, 151, 158, 144, 152, 44, 29, 193, 222
    )

    /**
     * Both arrays have 18 slots; decodeString uses the same index into each, and decryptedStrings
     * starts as all nulls and is filled on first use.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(18)
      // The first call returns how many strings it stored, which becomes the start index for the
      // second call, so the two sets fill consecutive slots.
      val count = unpackStrings("", 9, 24, strings, 0)
      unpackStrings("", 13, 96, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(18)
    }

    // Splits a packed string into length-prefixed segments and unmasks each one.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
      // The first segment's length comes from firstLength; after that, the character just after
      // each segment gives the next segment's length. Each character is XORed with key XOR a mask
      // that cycles through seven values by position. The count returned is the next free index in
      // into.
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        var j = 0
        do {
          val mask = when (j % 7) {
            0 -> 24
            1 -> 62
            2 -> 21
            3 -> 59
            4 -> 108
            5 -> 63
            else -> 42
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        into[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) {
          return count
        }
        length = packed[pos].code
        pos++
      }
    }

    // Decodes one of the encrypted string constants, caching the result.
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The index keeps only the low 16 bits of id XOR key XOR a fixed constant. Callers pass
      // hiddenKey.toInt(), so only the low 32 bits of the Long key are used.
      val index = (id xor key xor 0xffff9029.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // For example, if the low byte of seed XOR key is 16 and the table gives a shift of 20,
        // the even key is 16 - 20 + 256 = 252. Each key stays in 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // After each use, the key is rotated right by 3 within 8 bits and XORed with the
            // decoded character, so every output character depends on the ones before it at the
            // same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    // Resolves a method by its key and invokes it, rethrowing the target's own exception.
    private fun invokeHidden(methodKey: Long, key: Long, receiver: Any?, args: Array<out Any?>): Any? {
      // A null receiver is passed for static targets. InvocationTargetException is unwrapped so
      // callers see the exception the target method threw rather than the reflection wrapper.
      val method: Method = ReflectiveCalls.lookupMethod(methodKey, key)
      try {
        return method.invoke(receiver, *args)
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
  }
}
