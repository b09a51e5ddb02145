/*
 * Contract for enums that JSON maps to and from an integer code.
 */
package app.data.json;

public interface CodedEnum
{
    int getCode();
}
