// Stand-in for the ByteConverter library: bytes as hex text.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
    /** Two lower-case hex digits per byte. */
    public String HexFromBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
