/*
 * JSON text for the taxi service stand-in (see TaxiServerStub), built as strings so that it needs
 * no library.
 */
package taxiserver;

import java.util.List;

final class Json
{
	/** JSON text that is written as it is. */
	static final class Raw
	{
		private final String text;

		Raw(String text)
		{
			this.text = text;
		}

		@Override
		public String toString()
		{
			return text;
		}
	}

	/** An object from keys and values in turn. */
	static Raw obj(Object... kv)
	{
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2)
		{
			if (i > 0) b.append(',');
			string(b, (String) kv[i]);
			b.append(':');
			value(b, kv[i + 1]);
		}
		return new Raw(b.append('}').toString());
	}

	static Raw arr(List<Raw> items)
	{
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < items.size(); i++)
		{
			if (i > 0) b.append(',');
			b.append(items.get(i));
		}
		return new Raw(b.append(']').toString());
	}

	private static void value(StringBuilder b, Object v)
	{
		if (v instanceof Raw || v instanceof Boolean || v instanceof Integer || v instanceof Long) b.append(v);
		else if (v instanceof Double)
		{
			double d = (Double) v;
			b.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d));
		}
		else if (v == null) b.append("null");
		else string(b, v.toString());
	}

	private static void string(StringBuilder b, String s)
	{
		b.append('"');
		for (char c : s.toCharArray())
		{
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c == '\n') b.append("\\n");
			else if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		b.append('"');
	}
}
