package unnamed;

/**
 * Builds the timer and event records that follow "ADD: ".
 */
public class RecordBuilder {

    /** Joins the twelve numbers and the text with ", ", so 1, 2, ..., 12 and "x" give "1, 2, ..., 12, x". */
    public static String build(int field1, int field2, int field3, int field4, int field5,
            int field6, int field7, int field8, int field9, int field10, int field11,
            int field12, String text) {
        StringBuilder record = new StringBuilder();

        for (int field : new int[] {field1, field2, field3, field4, field5, field6, field7,
                field8, field9, field10, field11, field12}) {
            record.append(field).append(", ");
        }

        return record.append(text).toString();
    }
}
