/*
 * Holds five loosely typed fields whose meaning depends on which constructor built the object, and
 * each group of methods casts them to what its own constructor stored, so a method needs an object
 * built by the matching constructor. In the transport-stream role, consumePmt and consumeSection
 * parse one program map section into a reader per elementary stream and register those readers
 * with the owning parser. In that role, context is a 5-byte bit-reader scratch, tracks maps track
 * id to PID, and payloadReaders holds readers waiting to be initialized. The no-argument
 * constructor builds a GL program and indexes its active attributes and uniforms by name. Other
 * constructors support type-parameter resolution, destination-graph lookup, counting stored
 * timestamps and stepping through an interceptor chain.
 */
package app.media

import android.opengl.GLES20
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import bk.MpegAudioStreamReader
import bk.SectionConsumer
import bk.TrackIdSource
import app.util.collect.BitReader
import app.util.collect.SectionBuffer
import app.util.collect.TimeAdjuster
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import m80.TypeParameterResolver
import o7.StreamOutput
import app.holder4.Uniform
import s6.ByteArrays
import s6.TimeOffsetAdjuster
import t8.SectionPayloadReader
import t8.TsPayloadReader
import app.collections.IntKeyedArray
import app.collections.ValueIterator
import x8.DestinationGraph

class TsSectionReader(
    @JvmField var context: Any?,
    @JvmField var state: Any?,
    @JvmField var tracks: Any?,
    @JvmField var programId: Int,
    @JvmField var payloadReaders: Any?
) : SectionConsumer, TypeParameterResolver, SectionPayloadReader {

    /**
     * Takes the payload readers second and the Int last, then only reorders the arguments into the
     * primary constructor's slots.
     */
    constructor(
        context: Any?,
        payloadReaders: Any?,
        tracks: Serializable?,
        state: Serializable?,
        programId: Int
    ) : this(context, state, tracks, programId, payloadReaders)

    /**
     * Campaign role: context holds the store that indexAfterTime reads, state gets an empty map,
     * tracks the default locale and payloadReaders a shared defaults object.
     */
    constructor(store: app.holder3.CampaignStore) : this(
        store,
        LinkedHashMap<Any?, Any?>(),
        Locale.getDefault(),
        0,
        defaults.SharedDefaults.INSTANCE
    )

    /**
     * Resolver role: context is the resolver context, payloadReaders the containing declaration
     * and programId the index offset, while the body fills tracks and state.
     */
    constructor(
        c: app.core2.ResolverContext,
        containingDeclaration: a80.DeclarationOwner?,
        typeParameterOwner: p80.TypeParameterOwner,
        indexOffset: Int
    ) : this(c, null, null, indexOffset, containingDeclaration) {
        // Each type parameter maps to its position in the owner's list.
        val indices = LinkedHashMap<Any?, Int>()
        var index = 0
        for (typeParameter in typeParameterOwner.typeParameters) {
            indices[typeParameter] = index
            index++
        }
        // The parameter-to-index map is kept in tracks; the memoized function built next is handed
        // this object.
        tracks = indices
        // resolveTypeParameter calls this memoized function first and falls back to the context's
        // own resolver when it yields null.
        state = (c.components as m80.ResolverComponents).storageManager
            .createNullableMemoizedFunction(f20.v0_2(this, 24))
    }

    /**
     * Graph role: context is the owning graph and payloadReaders an id-keyed store of its
     * destinations, which the three lookup methods below search.
     */
    constructor(graph: DestinationGraph) : this(graph, null, null, 0, IntKeyedArray(0))

    @Throws(s6.GlException::class)
    constructor() : this(null, null, null, GLES20.glCreateProgram(), null) {
        val program = programId
        s6.GlChecks.checkGlError()
        // The vertex shader multiplies the position by uMvpMatrix and maps texture coordinates
        // through uTexMatrix as homogeneous 2D points.
        attachShader(
            program,
            GLES20.GL_VERTEX_SHADER,
            "uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n"
        )
        // The fragment shader samples an external OES texture, which needs the extension line
        // before any other statement.
        attachShader(
            program,
            GLES20.GL_FRAGMENT_SHADER,
            "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n"
        )
        GLES20.glLinkProgram(program)
        val linkStatus = intArrayOf(0)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        // A link status of 1 is GL_TRUE; the program info log is put into the message given to
        // require.
        s6.GlChecks.require(
            linkStatus[0] == 1,
            "Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(program)
        )
        // Makes this program current in the GL context, so later draw calls use it.
        GLES20.glUseProgram(program)

        // Attributes are reachable two ways: by name through the map in tracks and by active index
        // through the array in context, both sharing the same objects.
        val attributeMap = HashMap<String, app.holder4.Attribute>()
        tracks = attributeMap
        val attributeCount = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_ATTRIBUTES, attributeCount, 0)
        val attributes = arrayOfNulls<app.holder4.Attribute>(attributeCount[0])
        context = attributes
        for (i in 0 until attributeCount[0]) {
            val programHandle = programId
            val maxLength = IntArray(1)
            // The buffer is sized to the longest active attribute name reported by GL, which
            // includes the terminating NUL.
            GLES20.glGetProgramiv(programHandle, GLES20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH, maxLength, 0)
            val length = maxLength[0]
            val nameBytes = ByteArray(length)
            // Only the name output is kept; the length, size and type outputs go into throwaway
            // arrays.
            GLES20.glGetActiveAttrib(
                programHandle, i, length, IntArray(1), 0, IntArray(1), 0, IntArray(1), 0, nameBytes, 0
            )
            // The name ends at the first NUL byte, if any.
            var nameLength = 0
            while (nameLength < length && nameBytes[nameLength] != 0.toByte()) {
                nameLength++
            }
            // Decodes the bytes before the terminator with the platform default charset.
            val name = String(nameBytes, 0, nameLength)
            GLES20.glGetAttribLocation(programHandle, name)
            val attribute = app.holder4.Attribute()
            attributes[i] = attribute
            attributeMap[name] = attribute
        }

        // Uniforms mirror the attribute layout: the name map goes in state and the index array in
        // payloadReaders.
        val uniformMap = HashMap<String, Uniform>()
        state = uniformMap
        val uniformCount = IntArray(1)
        GLES20.glGetProgramiv(programId, GLES20.GL_ACTIVE_UNIFORMS, uniformCount, 0)
        val uniforms = arrayOfNulls<Uniform>(uniformCount[0])
        payloadReaders = uniforms
        for (i in 0 until uniformCount[0]) {
            val programHandle = programId
            val maxLength = IntArray(1)
            GLES20.glGetProgramiv(programHandle, GLES20.GL_ACTIVE_UNIFORM_MAX_LENGTH, maxLength, 0)
            val type = IntArray(1)
            val length = maxLength[0]
            val nameBytes = ByteArray(length)
            GLES20.glGetActiveUniform(
                programHandle, i, length, IntArray(1), 0, IntArray(1), 0, type, 0, nameBytes, 0
            )
            // The name ends at the first NUL byte, if any.
            var nameLength = 0
            while (nameLength < length && nameBytes[nameLength] != 0.toByte()) {
                nameLength++
            }
            val name = String(nameBytes, 0, nameLength)
            GLES20.glGetUniformLocation(programHandle, name)
            val uniform = Uniform()
            uniforms[i] = uniform
            uniformMap[name] = uniform
        }
        // Final error check after all attribute and uniform queries.
        s6.GlChecks.checkGlError()
    }

    /**
     * Stream role for the bk parser: a 5-byte scratch reader for PMT fields, an empty
     * track-id-to-PID map and an empty track-id-to-reader map.
     */
    constructor(state: bk.TransportStreamParser, programId: Int) : this(
        BitReader(ByteArray(5), 5, 0, 0),
        state,
        SparseIntArray(),
        programId,
        SparseArray<Any?>()
    )

    /**
     * Same stream-role layout, but for the t8 parser that consumePmt expects in state.
     */
    constructor(state: t8.TsStreamParser, programId: Int) : this(
        BitReader(ByteArray(5), 5, 5, 0),
        state,
        SparseIntArray(),
        programId,
        SparseArray<Any?>()
    )

    /**
     * Does nothing; this reader produces no samples of its own, so it has no outputs to set up.
     */
    override fun onTracksUpdated(
        timestampAdjuster: TimeOffsetAdjuster,
        output: StreamOutput,
        idGenerator: TrackIdSource
    ) {}

    /**
     * Handles only sections whose table id byte is 2, then walks every elementary-stream entry and
     * its descriptors before creating and registering readers.
     */
    override fun consumePmt(sectionData: s6.ParsableBuffer) {
        if (sectionData.readUnsignedByte() != 2) return
        val parser = state as t8.TsStreamParser
        val mode = parser.mode
        val adjusters = parser.timestampAdjusters

        val timestampAdjuster: TimeOffsetAdjuster
        // Modes 1 and 2, or a single pending PMT, share the first timestamp adjuster; otherwise a
        // new adjuster seeded with the first one's first timestamp is appended, e.g. mode 0 with 3
        // pending PMTs gives this program its own adjuster.
        if (mode == 1 || mode == 2 || parser.remainingPmts == 1) {
            timestampAdjuster = adjusters[0] as TimeOffsetAdjuster
        } else {
            timestampAdjuster = TimeOffsetAdjuster((adjusters[0] as TimeOffsetAdjuster).firstTimestampUs())
            adjusters.add(timestampAdjuster)
        }

        // The high bit of this byte is the section syntax indicator; without it the section is
        // ignored. The skipped byte is the rest of the section length.
        if ((sectionData.readUnsignedByte() and 0x80) == 0) return
        sectionData.skipBytes(1)
        val programNumber = sectionData.readUnsignedShort()
        // Skips version, section number and last section number.
        sectionData.skipBytes(3)

        // Each group of fields is copied into the 5-byte scratch and read from bit 0: here 3
        // reserved bits, then the 13-bit PCR PID.
        val scratch = context as BitReader
        sectionData.readBytes(scratch.data, 0, 2)
        scratch.setPosition(0)
        scratch.skipBits(3)
        parser.pcrPid = scratch.readBits(13)

        sectionData.readBytes(scratch.data, 0, 2)
        scratch.setPosition(0)
        scratch.skipBits(4)
        // The 12-bit program info length covers program-level descriptors, which are skipped
        // unread.
        sectionData.skipBytes(scratch.readBits(12))

        val factory = parser.readerFactory
        val currentMode = parser.mode
        // In mode 2 one metadata reader for stream type 21 is created once and kept on the parser;
        // it is initialized here, not in the registration loop.
        if (currentMode == 2 && parser.metadataReader == null) {
            val reader = factory.createPayloadReader(21, oy.ElementaryStreamInfo(21, null, null, ByteArrays.EMPTY))
            parser.metadataReader = reader
            reader?.init(timestampAdjuster, parser.output, TrackIdSource(programNumber, 21, 8192, 1))
        }

        // Both per-section maps are cleared and then filled with the same keys, which keeps their
        // sorted key order aligned for the registration loop.
        val readers = payloadReaders as SparseArray<Any?>
        readers.clear()
        val trackIdToPid = tracks as SparseIntArray
        trackIdToPid.clear()

        // Each entry consumes 5 header bytes plus its ES info length, e.g. an entry with 6 bytes
        // of descriptors lowers this by 11; the loop ends at zero or below.
        var remainingLength = sectionData.bytesLeft()
        var trackIds: SparseBooleanArray
        while (true) {
            trackIds = parser.trackIds
            if (remainingLength <= 0) break

            // Entry header layout: 8-bit stream type, 3 reserved bits, 13-bit elementary PID, 4
            // reserved bits, 12-bit ES info length.
            sectionData.readBytes(scratch.data, 0, 5)
            scratch.setPosition(0)
            var streamType = scratch.readBits(8)
            scratch.skipBits(3)
            val elementaryPid = scratch.readBits(13)
            scratch.skipBits(4)
            var esInfoLength = scratch.readBits(12)

            val esInfoStart = sectionData.position
            val esInfoEnd = esInfoStart + esInfoLength
            var descriptorStreamType = -1
            var language: String? = null
            var subtitleEntries: ArrayList<t8.SubtitleEntry>? = null

            // Each descriptor is a tag byte, a length byte and a body; one that would run past the
            // ES info end stops the scan.
            while (sectionData.position < esInfoEnd) {
                val descriptorTag = sectionData.readUnsignedByte()
                val descriptorLength = sectionData.readUnsignedByte()
                val descriptorEnd = sectionData.position + descriptorLength

                if (descriptorEnd > esInfoEnd) break

                // Tag 5 carries a 32-bit format identifier; each of the four listed values sets
                // the stream type shown, and any other value leaves it unchanged.
                if (descriptorTag == 5) {
                    val formatId = sectionData.readUnsignedInt()
                    if (formatId == 1094921523L) {
                        descriptorStreamType = 129
                    } else if (formatId == 1161904947L) {
                        descriptorStreamType = 135
                    } else if (formatId == 1094921524L) {
                        descriptorStreamType = 172
                    } else if (formatId == 1212503619L) {
                        descriptorStreamType = 36
                    }
                } else if (descriptorTag == 106) {
                    descriptorStreamType = 129
                } else if (descriptorTag == 122) {
                    descriptorStreamType = 135
                } else if (descriptorTag == 127) {
                    // For tag 127 only an extension byte of 21 sets a type.
                    if (sectionData.readUnsignedByte() == 21) {
                        descriptorStreamType = 172
                    }
                } else if (descriptorTag == 123) {
                    descriptorStreamType = 138
                } else if (descriptorTag == 10) {
                    // Keeps three characters, trimmed of spaces and control characters.
                    language = sectionData.readString(3, um.TextCharsets.DESCRIPTOR_TEXT).trim { it <= ' ' }
                } else if (descriptorTag == 89) {
                    // The body holds repeated 8-byte entries: three language characters, one
                    // skipped byte and four kept bytes, so a 16-byte body yields two entries.
                    subtitleEntries = ArrayList()
                    while (sectionData.position < descriptorEnd) {
                        val entryLanguage = sectionData.readString(3, um.TextCharsets.DESCRIPTOR_TEXT).trim { it <= ' ' }
                        sectionData.readUnsignedByte()
                        val entryBytes = ByteArray(4)
                        sectionData.readBytes(entryBytes, 0, 4)
                        subtitleEntries.add(t8.SubtitleEntry(entryLanguage, entryBytes))
                    }
                    descriptorStreamType = 89
                } else if (descriptorTag == 111) {
                    descriptorStreamType = 257
                }

                // Skips whatever part of the body was not read, so unhandled tags are passed over
                // by their length.
                sectionData.skipBytes(descriptorEnd - sectionData.position)
            }

            // Jumps to the ES info end even when the scan stopped early; the info object keeps a
            // copy of the raw descriptor bytes.
            sectionData.setPosition(esInfoEnd)
            val esInfo = oy.ElementaryStreamInfo(
                descriptorStreamType,
                language,
                subtitleEntries,
                Arrays.copyOfRange(sectionData.data, esInfoStart, esInfoEnd)
            )
            // Types 5 and 6 take their type from the descriptors, and become -1 when no descriptor
            // set one.
            if (streamType == 6 || streamType == 5) {
                streamType = descriptorStreamType
            }

            esInfoLength += 5
            remainingLength -= esInfoLength
            // In mode 2 the stream type is the track id, so at most one stream per type is kept;
            // otherwise the PID is.
            val trackId = if (currentMode == 2) streamType else elementaryPid

            // Track ids already registered by an earlier section are skipped.
            if (!trackIds.get(trackId)) {
                val reader = if (currentMode == 2 && streamType == 21) parser.metadataReader else factory.createPayloadReader(streamType, esInfo)
                // In mode 2 an entry whose PID is not below the one already kept for its type is
                // dropped; the default 8192 is above any 13-bit PID, so the first entry of a type
                // is always kept.
                if (currentMode == 2 && elementaryPid >= trackIdToPid.get(trackId, 8192)) continue
                trackIdToPid.put(trackId, elementaryPid)
                readers.put(trackId, reader)
            }
        }

        // Indexing readers by position matches trackIdToPid because both hold the same sorted
        // keys; every id and PID is marked as seen, even when its reader is null.
        val size = trackIdToPid.size()
        var index = 0
        var trackReaders: SparseArray<Any?>
        while (true) {
            trackReaders = parser.payloadReaders
            if (index >= size) break

            val trackId = trackIdToPid.keyAt(index)
            val pid = trackIdToPid.valueAt(index)
            trackIds.put(trackId, true)
            parser.trackPids.put(pid, true)

            val reader = readers.valueAt(index) as TsPayloadReader?
            if (reader != null) {
                // The shared metadata reader was initialized when it was created, so only the
                // other readers are initialized here.
                if (reader !== parser.metadataReader) {
                    reader.init(timestampAdjuster, parser.output, TrackIdSource(programNumber, trackId, 8192, 1))
                }
                trackReaders.put(pid, reader)
            }
            index++
        }

        // Mode 2 ends tracks once and clears the pending count. Other modes remove the entry keyed
        // by programId from the PID map and lower the count, mode 1 straight to 0, so with 2
        // pending the first PMT leaves 1 and the second ends tracks.
        if (currentMode == 2) {
            if (!parser.tracksEnded) {
                parser.output.endTracks()
                parser.remainingPmts = 0
                parser.tracksEnded = true
            }
        } else {
            trackReaders.remove(programId)

            val remaining = if (currentMode == 1) 0 else parser.remainingPmts - 1
            parser.remainingPmts = remaining

            if (remaining == 0) {
                parser.output.endTracks()
                parser.tracksEnded = true
            }
        }
    }

    /**
     * Does nothing, like onTracksUpdated.
     */
    override fun onDiscontinuity(timeAdjuster: TimeAdjuster, output: rj.TrackOutputs, idGenerator: TrackIdSource) {}

    /**
     * Same section layout as consumePmt, but for the bk parser: the first adjuster is always used,
     * the track id is always the PID, readers are chosen inline and tracks end after this one
     * section.
     */
    override fun consumeSection(sectionData: SectionBuffer) {
        if (sectionData.readUnsignedByte() != 2) return
        val parser = state as bk.TransportStreamParser
        val timeAdjuster = parser.timeAdjusters[0] as TimeAdjuster

        if ((sectionData.readUnsignedByte() and 0x80) == 0) return
        sectionData.skipBytes(1)
        val programNumber = sectionData.readUnsignedShort()
        sectionData.skipBytes(3)

        val scratch = context as BitReader
        sectionData.readBytes(scratch.data, 0, 2)
        scratch.setPosition(0)
        scratch.skipBits(3)
        parser.pcrPid = scratch.readBits(13)

        sectionData.readBytes(scratch.data, 0, 2)
        scratch.setPosition(0)
        scratch.skipBits(4)
        sectionData.skipBytes(scratch.readBits(12))

        val readers = payloadReaders as SparseArray<Any?>
        readers.clear()
        val trackIdToPid = tracks as SparseIntArray
        trackIdToPid.clear()

        var remainingLength = sectionData.bytesLeft()
        var trackIds: SparseBooleanArray
        while (true) {
            trackIds = parser.trackIds
            if (remainingLength <= 0) break

            sectionData.readBytes(scratch.data, 0, 5)
            scratch.setPosition(0)
            var streamType = scratch.readBits(8)
            scratch.skipBits(3)
            val elementaryPid = scratch.readBits(13)
            scratch.skipBits(4)
            var esInfoLength = scratch.readBits(12)

            val esInfoStart = sectionData.position
            val esInfoEnd = esInfoStart + esInfoLength
            var language: String? = null
            var subtitleEntries: ArrayList<bk.SubtitleDescriptor>? = null
            var descriptorStreamType = -1

            while (sectionData.position < esInfoEnd) {
                val descriptorTag = sectionData.readUnsignedByte()
                val descriptorLength = sectionData.readUnsignedByte()
                val descriptorEnd = sectionData.position + descriptorLength

                if (descriptorEnd > esInfoEnd) break

                if (descriptorTag == 5) {
                    val formatId = sectionData.readUnsignedInt()
                    if (formatId == 1094921523L) {
                        descriptorStreamType = 129
                    } else if (formatId == 1161904947L) {
                        descriptorStreamType = 135
                    } else if (formatId == 1094921524L) {
                        descriptorStreamType = 172
                    } else if (formatId == 1212503619L) {
                        descriptorStreamType = 36
                    }
                } else if (descriptorTag == 106) {
                    descriptorStreamType = 129
                } else if (descriptorTag == 122) {
                    descriptorStreamType = 135
                } else if (descriptorTag == 127) {
                    if (sectionData.readUnsignedByte() == 21) {
                        descriptorStreamType = 172
                    }
                } else if (descriptorTag == 123) {
                    descriptorStreamType = 138
                } else if (descriptorTag == 10) {
                    language = sectionData.readString(3, um.TextCharsets.DESCRIPTOR_TEXT).trim { it <= ' ' }
                } else if (descriptorTag == 89) {
                    subtitleEntries = ArrayList()
                    while (sectionData.position < descriptorEnd) {
                        val entryLanguage = sectionData.readString(3, um.TextCharsets.DESCRIPTOR_TEXT).trim { it <= ' ' }
                        sectionData.readUnsignedByte()
                        val entryBytes = ByteArray(4)
                        sectionData.readBytes(entryBytes, 0, 4)
                        subtitleEntries.add(bk.SubtitleDescriptor(entryLanguage, entryBytes))
                    }
                    descriptorStreamType = 89
                } else if (descriptorTag == 111) {
                    descriptorStreamType = 257
                }

                sectionData.skipBytes(descriptorEnd - sectionData.position)
            }

            sectionData.setPosition(esInfoEnd)
            val esInfo = app.bridge2.StreamInfo(
                descriptorStreamType,
                language,
                subtitleEntries,
                Arrays.copyOfRange(sectionData.data, esInfoStart, esInfoEnd)
            )
            if (streamType == 6 || streamType == 5) {
                streamType = descriptorStreamType
            }

            esInfoLength += 5
            remainingLength -= esInfoLength

            // A PID already registered by an earlier section keeps its reader.
            if (!trackIds.get(elementaryPid)) {
                val factory = parser.readerFactory
                // Pick a reader for the stream type; unknown types get none.
                val reader: Any? = when (streamType) {
                    // Video readers get caption formats that the factory derives from this
                    // stream's descriptor info.
                    2, 128 -> bk.PesPacketReader(bk.MpegVideoReader(app.bridge2.CaptionUserDataReader(factory.captionFormats(esInfo))))
                    3, 4 -> bk.PesPacketReader(MpegAudioStreamReader(language, 0))
                    15 -> bk.PesPacketReader(bk.AacAdtsReader(false, language))
                    16 -> bk.PesPacketReader(bk.H263VideoReader(app.bridge2.CaptionUserDataReader(factory.captionFormats(esInfo))))
                    17 -> bk.PesPacketReader(bk.AacLatmReader(language, 0))
                    21 -> bk.PesPacketReader(bk.MetadataStreamReader(1))
                    27 -> bk.PesPacketReader(bk.AvcReader(app.core4.CaptionSeiReader(factory.captionFormats(esInfo), 2), false, false))
                    36 -> bk.PesPacketReader(bk.HevcReader(app.core4.CaptionSeiReader(factory.captionFormats(esInfo), 2)))
                    // This reader takes the entries parsed from descriptor tag 89.
                    89 -> bk.PesPacketReader(bk.MetadataStreamReader(esInfo.subtitleEntries as List<bk.SubtitleDescriptor>, 0))
                    129, 135 -> bk.PesPacketReader(bk.DolbyAudioReader(language, 0))
                    // Types 134 and 257 get section readers labeled with a MIME type instead of
                    // PES packet readers.
                    134 -> bk.PassthroughSectionReader(com.facebook.applinks.a_2("application/x-scte35"))
                    138 -> bk.PesPacketReader(bk.DtsAudioReader(language, 0))
                    172 -> bk.PesPacketReader(bk.DolbyAudioReader(language, 1))
                    257 -> bk.PassthroughSectionReader(com.facebook.applinks.a_2("application/vnd.dvb.ait"))
                    else -> null
                }
                // Key and value are both the PID here, so each reader is registered under its own
                // PID.
                trackIdToPid.put(elementaryPid, elementaryPid)
                readers.put(elementaryPid, reader)
            }
        }

        val size = trackIdToPid.size()
        var index = 0
        var trackReaders: SparseArray<Any?>
        while (true) {
            trackReaders = parser.payloadReaders
            if (index >= size) break

            val trackId = trackIdToPid.keyAt(index)
            val pid = trackIdToPid.valueAt(index)
            trackIds.put(trackId, true)
            parser.trackPids.put(pid, true)

            val reader = readers.valueAt(index) as bk.TsPayloadReader?
            if (reader != null) {
                // Every non-null reader is initialized, because this path has no shared metadata
                // reader.
                reader.init(timeAdjuster, parser.output, TrackIdSource(programNumber, trackId, 8192, 0))
                trackReaders.put(pid, reader)
            }
            index++
        }

        // Tracks end after every section, whatever the pending count was.
        trackReaders.remove(programId)
        parser.remainingPmts = 0
        parser.output.endTracks()
        parser.tracksEnded = true
    }

    /**
     * Tries the memoized function in state first, then the resolver held by the context in the
     * same object.
     */
    override fun resolveTypeParameter(javaTypeParameter: g80.JavaTypeParameter): a80.TypeParameterDeclaration? {
        return ((state as androidx.compose.runtime.e_2).invoke(javaTypeParameter) as n80.LazyTypeParameterDeclaration?)
            ?: ((context as app.core2.ResolverContext).typeParameterResolver as TypeParameterResolver)
                .resolveTypeParameter(javaTypeParameter)
    }

    fun findEntryById(id: Int): x8.Destination? {
        // Passes its own graph as the excluded one and turns child search off, so only this graph
        // and its ancestors are searched.
        return findEntryInGraph(id, context as DestinationGraph, null, false)
    }

    /**
     * A destination matches when its route equals the given one exactly, case included, or when
     * matchRoute returns a result.
     */
    fun findDestination(route: String, searchParents: Boolean): x8.Destination? {
        val nodes = payloadReaders as IntKeyedArray
        val found = ValueIterator(nodes, 0).asSequence()
            .firstOrNull {
                ((it as x8.Destination).core.route as String?).equals(route, false) ||
                    (it as x8.Destination).core.matchRoute(route) != null
            }
        if (found != null) return found as x8.Destination

        if (searchParents) {
            // Delegates to the parent only for non-blank routes, and the parent keeps climbing
            // because searchParents stays true.
            val parent = (context as DestinationGraph).parent
            if (parent != null) {
                val graphImpl = parent.graphImpl
                if (!route.isBlank()) {
                    return graphImpl.findDestination(route, true)
                }
            }
        }
        return null
    }

    /**
     * Looks up the id here, then optionally in child graphs, then in ancestors, and returns null
     * only when every reachable graph fails.
     */
    fun findEntryInGraph(
        id: Int,
        excluded: x8.Destination?,
        expected: x8.Destination?,
        searchChildren: Boolean
    ): x8.Destination? {
        val nodes = payloadReaders as IntKeyedArray
        var found: x8.Destination?

        found = nodes.get(id) as x8.Destination?
        if (expected != null) {
            // With an expected destination, a hit counts only if it equals that destination and
            // has the same parent; otherwise the search goes on.
            if (found == expected && found?.parent == expected.parent) return found
            found = null
        } else if (found != null) {
            return found
        }

        val graph = context as DestinationGraph
        if (searchChildren) {
            val iterator = ValueIterator(nodes, 0).asSequence().iterator()
            while (iterator.hasNext()) {
                val child = iterator.next()
                found = if (child is DestinationGraph && child != excluded) {
                    // The child is given this graph as excluded, so its own parent step does not
                    // climb back here.
                    child.graphImpl.findEntryInGraph(id, graph, expected, true)
                } else null
                if (found != null) break
            }
        }

        if (found == null) {
            val parent = graph.parent
            if (parent != null && parent != excluded) {
                // The parent gets this graph as excluded, so it does not descend into this graph
                // again.
                return graph.parent!!.graphImpl.findEntryInGraph(id, graph, expected, searchChildren)
            }
            return null
        }
        return found
    }

    /**
     * Returns how many stored timestamps for the campaign are at or after the given time, assuming
     * they are in ascending order; no history gives 0.
     */
    fun indexAfterTime(timestamp: Long, campaignId: String): Int {
        val history = (context as app.holder3.CampaignStore).history
        val list: List<Long> = if (history != null) history.timestampsFor(campaignId) else emptyList()
        var low = 0
        var high = list.size - 1
        while (low <= high) {
            // The unsigned shift halves the sum without going negative on overflow.
            val mid = (low + high) ushr 1
            if (list[mid] < timestamp) {
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        // low ends at the first index holding a value not below timestamp, e.g. [10, 20, 30] with
        // 20 gives low 1 and a result of 2.
        return list.size - low
    }

    fun resolveFromChildren(
        initialMatch: x8.DestinationMatch?,
        request: od.MatchRequest,
        searchParent: Boolean,
        lastVisited: x8.Destination
    ): x8.DestinationMatch? {
        val matches = ArrayList<x8.DestinationMatch>()
        val graph = context as DestinationGraph

        graph.forEach { node ->
            val childMatch = if (node != lastVisited) node.matchRequest(request) else null
            if (childMatch != null) matches.add(childMatch)
        }

        val bestChildMatch = matches.maxOrNull()
        val parent = graph.parent

        // Returns the greatest of the initial, best-child and parent matches by their natural
        // order, or null when all three are null.
        return arrayOf(
            initialMatch,
            bestChildMatch,
            if (parent != null && searchParent && parent != lastVisited) parent.matchRequestExcluding(request, graph) else null
        ).filterNotNull().maxOrNull()
    }

    @Throws(ut.LocationException::class)
    fun proceed(request: wt.Request): ar.HttpResponse {
        val tracks = tracks as ArrayList<app.task4.Interceptor>
        if (programId < tracks.size) {
            val interceptor = tracks[programId]
            // The next interceptor gets a fresh chain object with the index one higher and the
            // same context and payloadReaders, so each link sees the rest of the list.
            return interceptor.create(
                TsSectionReader(
                    context as com.huawei.location.lite.common.http.a_2,
                    request,
                    tracks,
                    programId + 1,
                    payloadReaders as com.huawei.location.lite.common.http.b_2
                )
            ) ?: throw ut.LocationResponseException(ut.ErrorCode.of(10307))
        }
        // Reached only when the index has run past the end of the list.
        throw AssertionError()
    }

    companion object {
        @JvmStatic
        @Throws(s6.GlException::class)
        fun attachShader(program: Int, type: Int, source: String) {
            // Compiles one shader and attaches it. Deleting it after attaching only marks it, and
            // GL frees it once it is detached or the program is deleted.
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compileStatus = intArrayOf(0)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
            s6.GlChecks.require(compileStatus[0] == 1, GLES20.glGetShaderInfoLog(shader) + ", source: " + source)
            GLES20.glAttachShader(program, shader)
            GLES20.glDeleteShader(shader)
            s6.GlChecks.checkGlError()
        }
    }
}
