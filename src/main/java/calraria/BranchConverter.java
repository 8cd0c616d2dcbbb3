/*
 * Contract for converters that rewrite part of a byte buffer in place and return how many bytes
 * they finished.
 */
package calraria;

public interface BranchConverter
{
    int convert(int off, int len, byte[] buf);
}
