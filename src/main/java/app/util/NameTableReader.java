/*
 * Reads the 'name' table of a TrueType-style font file and keeps its strings in a map keyed by
 * name ID. load opens the file and passes it to readNameTable. readNameTable checks the version in
 * the offset table and scans the table directory for the 'name' entry. It then follows each name
 * record to its string and decodes it as UTF-16. The getters only look up the map filled by the
 * last load, so they return null until a load stores the requested ID.
 */
package app.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class NameTableReader {
    /**
     * One 16-byte table directory record: a 4-character tag followed by three big-endian 32-bit
     * values.
     */
    public static class TableDirectoryEntry {
        public String tag;
        public int checksum;
        public int offset;
        public int length;
    }
    public static class NameTableHeader {
        public int format;//format selector（format选择器，表示了名称表格式）
        public int recordCount;//name record的数量（name record是一个数组）
        public int stringStorageOffset;//指定存储字符串实际值的位置（storage）。距name table开头的偏移量，用字节表示
    }
    public static class NameRecord {
        public int platformId;//platform标识符代码.
        public int encodingId;//平台特定的编码标识符
        public int languageId;//平台特定的计划标签
        public int nameId;//name Id（名称类型,0-6定义的id是最常用的。）
        public int length;//字符串的长度,用字节表示
        public int stringOffset;//相对于字符串存储(storage) 边界的偏移量,用字节数表示
    }

    public static int nameFamily = 1;//Font Family name
    public static int nameSubfamily = 2;//Font Subfamily name
    public static int nameUniqueId = 3;//unique font identifier
    public static int nameFullName = 4;//full font name（全名，值通常是Family name + Subfamily）
    public static int nameVersion = 5;//Version
    public static int namePostScript = 6;//PostScript 名称
    public static int nameTrademark = 7;//商标
    public static int nameManufacturer = 8;//厂商的名称
    public static int nameDesigner = 9;//设计者的名称
    public static int nameDescription = 10;//字体描述
    public static int nameVendorUrl = 11;//发布商的URL
    public static int nameDesignerUrl = 12;//字体设计者的URL
    public static int nameLicense = 13;//license description（字体授权）
    public static int nameLicenseUrl = 14;//license info URL
    public static int selectedNameId = 0;

    /**
     * A later record with the same nameId replaces an earlier one, so each ID keeps the last
     * string in the table regardless of platform or language.
     */
    public Map<Integer, String> names = new HashMap<>();

    /**
     * Prefers the full name (ID 4) and falls back to the family name (ID 1); returns null when
     * neither was read.
     */
    public String getDisplayName() {
        if(names.containsKey(nameFullName))
            return names.get(nameFullName);
        if(names.containsKey(nameFamily))
            return names.get(nameFamily);
        return null;
    }

    public String getName(int nameId){
        if(names.containsKey(nameId))
            return names.get(nameId);
        return null;
    }

    public String getPostScriptName() {
        if(names.containsKey(namePostScript))
            return names.get(namePostScript);
        return null;
    }

    /**
     * Clearing first means a file that fails the version check or has no 'name' table leaves the
     * map empty rather than holding the previous font's names. Read errors propagate as
     * IOException; only errors from close are swallowed.
     */
    public void load(String fontPath) throws IOException {
        names.clear();

        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(fontPath, "r");
            readNameTable(reader);
        } finally {
            try{
                if (reader != null) reader.close();
            }catch (Exception e){}
        }
    }

    public final void readNameTable(RandomAccessFile reader) throws IOException {
        // RandomAccessFile reads big-endian, which matches the font format. The first two shorts
        // together form the 32-bit sfnt version, so only 0x00010000 passes the check below.
        short majorVersion = reader.readShort();
        short minorVersion = reader.readShort();
        short tableCount = reader.readShort();
        if(majorVersion != 1 || minorVersion != 0)
            return;

        // table directory entries start after the 12-byte offset table
        reader.seek(12);

        byte[] tagBytes = new byte[4];
        TableDirectoryEntry entry = new TableDirectoryEntry();
        boolean nameTableExisted = false;
        // Directory entries are read one after another into the same object, and the loop stops at
        // the 'name' tag or after tableCount entries.
        for(int i=0; i<tableCount; ++i){
            reader.read(tagBytes);
            entry.tag = new String(tagBytes);
            entry.checksum = reader.readInt();
            entry.offset = reader.readInt();
            entry.length = reader.readInt();

            if("name".equalsIgnoreCase(entry.tag)){
                nameTableExisted = true;
                break;
            }
            if(entry.tag == null || entry.tag.length() == 0)
                break;
        }

        if(!nameTableExisted)
            return;

        // entry still holds the 'name' record here because the loop broke right after matching it.
        reader.seek(entry.offset);
        NameTableHeader nameTableHeader = new NameTableHeader();
        nameTableHeader.format = reader.readShort();
        nameTableHeader.recordCount = reader.readShort();
        nameTableHeader.stringStorageOffset = reader.readShort();

        // The 6-byte header has just been read, so the record array starts at the current
        // position.
        NameRecord nameRecord = new NameRecord();
        // Each record is 12 bytes. The position after a record is saved, its string is read, and
        // the position is restored so the next pass reads the following record.
        for(int i=0; i<nameTableHeader.recordCount; ++i){
            nameRecord.platformId = reader.readShort();
            nameRecord.encodingId = reader.readShort();
            nameRecord.languageId = reader.readShort();
            nameRecord.nameId = reader.readShort();
            nameRecord.length = reader.readUnsignedShort();
            nameRecord.stringOffset = reader.readUnsignedShort();

            long filePointer = reader.getFilePointer();

            byte[] nameBytes = new byte[nameRecord.length];
            // String position = table offset + storage offset + record offset; for example, a
            // table at 1000 with storage offset 150 and record offset 20 gives byte 1170.
            reader.seek(entry.offset + nameRecord.stringOffset + nameTableHeader.stringStorageOffset);
            reader.read(nameBytes);

            // Java's UTF-16 decoder treats data without a byte-order mark as big-endian at two
            // bytes per character, so a 10-byte string yields 5 characters.
            String name = new String(nameBytes, Charset.forName("utf-16"));
            names.put(nameRecord.nameId, name);

            reader.seek(filePointer);
        }
    }

    /**
     * Returns the live map, so changes made by the caller alter what the getters return.
     */
    public Map<Integer, String> getNames(){
        return names;
    }

    @Override
    public String toString(){
        return names.toString();
    }
}
