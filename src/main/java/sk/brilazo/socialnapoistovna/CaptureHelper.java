/*
 * Turns recognized text from an identity document into an Intent holding a name, surname and
 * number. handleText keeps the long lines from the first one containing SVK onward and picks a
 * layout by their count: two lines go to oldId and three to newId. Both parsers swap easily
 * confused characters (letters to digits in the number, digits to letters in the names), then pass
 * the values to tryToReturn. An exception thrown while parsing is caught in handleText, which then
 * returns null as for an unmatched layout.
 */
package sk.brilazo.socialnapoistovna;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sk.ixbevel.framework.helpers.Log;

public class CaptureHelper {

	/**
	 * Extra keys under which tryToReturn stores the parsed values.
	 */
	public static final String NAME = "NAME";
	public static final String SURENAME = "SURENAME";
	public static final String ID = "ID";

	private Activity activity;

	public CaptureHelper(Activity c) {
		activity = c;
	}

	public Intent handleText(String text) {
		try {
			Log.log(this, "Text: " + text);
			List<String> parsedLines = new ArrayList<String>(
					Arrays.asList(text.split("\n")));
			List<String> goodLines = new ArrayList<String>();
			// Once a line containing SVK sets add, it stays true, so every later trimmed line
			// longer than ten characters is kept; earlier lines are dropped.
			boolean add = false;
			for (int i = 0; i < parsedLines.size(); i++) {
				String s = parsedLines.get(i).trim();
				if (s.indexOf("SVK") != -1) {
					add = true;
				}
				if (s.length() > 10 && add) {
					goodLines.add(s);
				}
			}

			// Any other count, including zero, falls through to return null.
			if (goodLines.size() == 2) {
				return oldId(goodLines.toArray(new String[2]));
			} else if (goodLines.size() == 3) {
				return newId(goodLines.toArray(new String[3]));
			}

		} catch (Exception e) {
			Log.err(CaptureHelper.class, "Cant recognize text - trying again");
		}

		return null;
	}

	private Intent newId(String[] lines) {
		String number = lines[0];
		if (!number.startsWith("IDSVK")) {
			return null;
		}

		int start = number.indexOf("<");
		// Skips the first '<' and the character after it, then takes ten characters:
		// "IDSVKAB<X8501O1234<<<" gives "8501O1234<", then "850101234<"; below, the trailing '<'
		// is dropped and the result ends as "850101/234".
		number = number.substring(start + 2).substring(0, 10).toUpperCase()
				.replace('O', '0').replace('I', '1').replace('Z', '2')
				.replace('B', '8').replace('D', '0');
		if (!Character.isDigit(number.charAt(number.length() - 1))) {
			number = number.substring(0, number.length() - 1);
		}
		number = number.replace(" ", "");
		number = number.substring(0, 6) + "/" + number.substring(6);

		String nameLine = lines[lines.length - 1].toUpperCase()
				.replace('0', 'O').replace('1', 'I').replace('2', 'Z')
				.replace('4', 'A').replace('5', 'S').replace('7', 'I')
				.replace('8', 'B');

		// For "DOE<<JOHN<<" the surname is "Doe" and the letters after the first '<' join into
		// "John"; several given names run together without spaces.
		String surename = nameLine.substring(0, nameLine.indexOf('<'))
				.replace(" ", "");
		surename = surename.substring(0, 1).toUpperCase()
				+ surename.substring(1).toLowerCase();
		String t = nameLine.substring(nameLine.indexOf('<') + 1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < t.length(); i++) {
			if (Character.isLetter(t.charAt(i))) {
				sb.append(t.charAt(i));
			}
		}
		String name = sb.toString();
		name = name.replace(" ", "");
		name = name.substring(0, 1).toUpperCase()
				+ name.substring(1).toLowerCase();
		return tryToReturn(name, surename, number);
	}

	private Intent oldId(String[] lines) {
		String nameLine = lines[0].replace('0', 'O').replace('1', 'I')
				.replace('2', 'Z').replace('4', 'A').replace('5', 'S')
				.replace('7', 'I').replace('8', 'B').replace(" ", "")
				.toUpperCase();
		if (!nameLine.startsWith("I")) {
			return null;
		}
		int start = nameLine.indexOf("SVK");
		nameLine = nameLine.substring(start + 3);
		String surename = nameLine.substring(0, nameLine.indexOf('<'));
		surename = surename.substring(0, 1).toUpperCase()
				+ surename.substring(1).toLowerCase();
		String t = nameLine.substring(nameLine.indexOf('<') + 1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < t.length(); i++) {
			if (Character.isLetter(t.charAt(i))) {
				sb.append(t.charAt(i));
			}
		}
		String name = sb.toString();
		name = name.substring(0, 1).toUpperCase()
				+ name.substring(1).toLowerCase();

		String numberLine = lines[1].toUpperCase().replace(" ", "");

		int ind = numberLine.indexOf("SVK");
		// This throws when SVK is missing, and handleText catches it and returns null.
		if (ind < 0) {
			throw new RuntimeException();
		}
		ind += 3;
		// p1 is the six characters after SVK; p2 is the four that end two characters before the
		// line's end, indexes 14 to 17 in a 20-character line.
		String p1 = numberLine.substring(ind, ind + 6).replace('O', '0')
				.replace('I', '1').replace('Z', '2').replace('B', '8')
				.replace('D', '0');
		String p2 = numberLine.substring(numberLine.length() - 6,
				numberLine.length() - 2).replace('O', '0').replace('I', '1')
				.replace('Z', '2').replace('B', '8').replace('D', '0');
		String number = p1 + "/" + p2;

		return tryToReturn(name, surename, number);
	}

	private Intent tryToReturn(String name, String surename, String number) {
		Intent i = new Intent();
		i.putExtra(NAME, name);
		i.putExtra(SURENAME, surename);
		i.putExtra(ID, number);
		Log.err(this, "Text recognized - returning result");
		return i;
	}
}
