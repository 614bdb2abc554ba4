/*
 * Static helpers for a console program: conversions between numbers, characters, booleans and
 * strings, zero or space padding, string repetition, console output, membership and index search
 * in arrays, an in-place sort, a seconds formatter and a line reader on standard input. The
 * methods share no state, so they can be called in any order, and every boolean conversion maps
 * true to 1 and false to 0.
 */
package SHC;

public class X {
    // methodes java pour les caractères, les chaines de car., et les tableaux...

    // conversions
    static String cvs(int x) throws Exception {
        return String.valueOf(x);
    }

    static String cvs(double x) throws Exception {
        return String.valueOf(x);
    }

    static String cvs(char x) throws Exception {
        return String.valueOf(x);
    }

    static String cvs(boolean x) throws Exception {
        // Booleans become "1" or "0", not "true" or "false".
        if (x == true)
            return "1";
        else
            return "0";
    }

    static int cvi(double x) throws Exception {
        return (int) x;
    }

    static int cvi(String x) throws Exception {
        x = x.trim();
        // Reads the first character after trimming, so an empty or blank string throws here before
        // parsing; a sign followed by spaces is joined to the digits, so " - 42 " becomes "-42"
        // and returns -42.
        String s = x.substring(0, 1);
        if (s.equals("+"))
            x = x.substring(1).trim();
        else if (s.equals("-"))
            x = s + x.substring(1).trim();

        return Integer.parseInt(x);
    }

    static int cvi(char c) throws Exception {
        // Gives the digit value of a character: '7' gives 7.
        return c - '0';
    }

    static int cvi(boolean x) throws Exception {
        if (x == true)
            return 1;
        else
            return 0;
    }

    static double cvd(int x) throws Exception {
        return (double) x;
    }

    static double cvd(String x) throws Exception {
        x = x.trim();
        String s = x.substring(0, 1);
        if (s.equals("+"))
            x = x.substring(1).trim();
        else if (s.equals("-"))
            x = s + x.substring(1).trim();

        return Double.parseDouble(x);
    }

    static double cvd(boolean x) throws Exception {
        if (x == true)
            return 1.0;
        else
            return 0.0;
    }

    static String formater(int x) throws Exception {
        // Zero-pads to three characters: 7 gives "007" and 42 gives "042"; values from 100 on are
        // returned unchanged.
        if (x < 10)
            return "00" + x;
        if (x < 100)
            return "0" + x;
        return "" + x;
    }

    static String formater_b(int x) throws Exception {
        // Same widths as formater but pads with spaces, so 7 gives "  7" for aligned columns.
        if (x < 10)
            return "  " + x;
        if (x < 100)
            return " " + x;
        return "" + x;
    }

    static String concat(String x, int y) throws Exception {
        String z = "";
        // Repeats x y times: ("ab", 3) gives "ababab", and a y of zero or less gives "".
        for (int i = 1; i <= y; i++)
            z += x;
        return z;
    }

    // sorties
    static void print(String s) {
        System.out.print(s);
    }

    static void print(char c) {
        System.out.print(c);
    }

    static void print(int i) {
        System.out.print(i);
    }

    static void print(double d) {
        System.out.print(d);
    }

    static void print(boolean b) {
        System.out.print(b);
    }

    // Tests
    static boolean IN(int x, int[] a) throws Exception {
        // A null array counts as empty, so there is no match.
        if (a == null) return false;
        for (int i = 0; i < a.length; i++)
            if (x == a[i])
                return true;
        return false;
    }
    static boolean IN(short x, short[] a) throws Exception {
        if (a == null) return false;
        for (int i = 0; i < a.length; i++)
            if (x == a[i])
                return true;
        return false;
    }

    static boolean IN(char x, char[] a) throws Exception {
        if (a == null) return false;
        for (int i = 0; i < a.length; i++)
            if (x == a[i])
                return true;
        return false;
    }

    static boolean IN(String x, String[] a) throws Exception {
        if (a == null) return false;
        // Calls equals on x, so x must not be null, though null entries in a are allowed.
        for (int i = 0; i < a.length; i++)
            if (x.equals(a[i]))
                return true;
        return false;
    }

    /**
     * Returns the position of the first equal entry, or -1 if none is found or a is null.
     */
    static int index(String x, String[] a) throws Exception {
        if (a == null) return -1;
        for (int i = 0; i < a.length; i++)
            if (x.equals(a[i]))
                return i;
        return -1;
    }

    
    static void trier(int[] t) throws Exception {
        boolean permutations;
        int n = t.length, aux;
        // Sorts ascending in place; each pass walks from the end and carries the smallest
        // remaining value down to position i-1.
        for (int i = 1; i <= n - 1; i++) {
            permutations = false;
            for (int j = n - 1; j >= i; j--)
                if (t[j] < t[j - 1]) {
                    aux = t[j];
                    t[j] = t[j - 1];
                    t[j - 1] = aux;
                    permutations = true;
                }
            // A pass without any swap means the array is sorted, so the remaining passes are
            // skipped.
            if (permutations == false)
                break;
        }
    }

    static String hms(int t) throws Exception {
        int s, m, h;
        // For t = 3725: s = 5, m = 62 % 60 = 2, h = 3600 / 3600 = 1, giving "1h2m5s".
        s = t % 60;
        m = ((t - s) / 60) % 60;
        h = (t - s - 60 * m) / 3600;
        // Leading zero units are omitted, so 65 gives "1m5s", but minutes are kept once hours are
        // shown, as in "1h0m5s".
        if (h == 0)
            if (m == 0)
                return s + "s";
            else
                return m + "m" + s + "s";
        else
            return h + "h" + m + "m" + s + "s";
    }

    //Saisies
    public static String saisir(String q) {
		String reponse="";
		char c;
		int n=0;
	
		// Prints the prompt without a newline, so the answer is typed on the same line.
		System.out.print(q);
		try {
			// Reads bytes until '\n' or the end of input and drops '\r' so Windows line ends match;
			// each byte is cast to char, so multi-byte characters are not decoded.
			while ((n = System.in.read()) != -1 && (c = (char) n) != '\n')
				{if(c!='\r') reponse += c;}
		} catch (java.io.IOException e) {
			System.out.println("Erreur de frappe");
			System.exit(0);
    	}
		// Returns "" at end of input.
		return reponse;
    }
}
