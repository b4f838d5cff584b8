package app.subtitle.ssa;

import android.text.TextUtils;

import checks.Checks;
import strings.StringUtil;

/** SubStation Alpha (.ass/.ssa) event format */
public final class SsaEventFormat {

  /**
   * Index of the layer field, or -1 if the format line is missing the layer field.
   */
  public final int layerIndex;
  /** Index of the start time field. */
  public final int startIndex;
  /** Index of the end time field. */
  public final int endIndex;
  /** Index of the style name field, or -1 if missing. */
  public final int styleIndex;
  /** Index of the text field. */
  public final int textIndex;
  /** The number of fields as determined by the format line. */
  public final int fieldCount;

  public SsaEventFormat(
      int layerIndex,
      int startIndex,
      int endIndex,
      int styleIndex,
      int textIndex,
      int fieldCount) {
    this.layerIndex = layerIndex;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.styleIndex = styleIndex;
    this.textIndex = textIndex;
    this.fieldCount = fieldCount;
  }

  /**
   * Parses the field indices from a Format line.
   *
   * @param eventLine A Format line.
   * @return The extracted {@link SsaEventFormat} or null if the start, end or text field is missing.
   */
  public static SsaEventFormat parseFormat(String eventLine) {
    Checks.checkArgument(eventLine.startsWith("Format:"));
    // "Format:" is 7 characters, so substring(7) keeps only the names. For "Format: Layer, Start,
    // End, Style, Text" this gives five fields, with Layer at 0 and Text at 4.
    String[] fieldNames = TextUtils.split(eventLine.substring(7), ",");

    int layerIndex = -1;
    int startTimeIndex = -1;
    int endTimeIndex = -1;
    int styleIndex = -1;
    int textIndex = -1;
    for (int i = 0; i < fieldNames.length; i++) {
      // Matching ignores case and surrounding spaces, so " Start" matches. When a name repeats,
      // the last index wins. Unknown names are skipped.
      String fieldName = StringUtil.toLowerInvariant(fieldNames[i].trim());
      switch (fieldName) {
        case "layer":
          layerIndex = i;
          break;
        case "start":
          startTimeIndex = i;
          break;
        case "end":
          endTimeIndex = i;
          break;
        case "style":
          styleIndex = i;
          break;
        case "text":
          textIndex = i;
          break;
        default:
          break;
      }
    }

    // Layer and style are optional and stay -1. An empty field list therefore returns null.
    if (startTimeIndex == -1 || endTimeIndex == -1 || textIndex == -1) {
      return null;
    }
    return new SsaEventFormat(
        layerIndex, startTimeIndex, endTimeIndex, styleIndex, textIndex, fieldNames.length);
  }
}
