package SHC;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * Line-oriented text file wrapper. An instance holds at most one reader and one writer, and
 * close() closes whichever are open.
 */
public class Fic {
    private BufferedReader fr = null;
    private BufferedWriter fw = null;
    private boolean debut;

    /**
     * Modes are "r", "w" and "a". Any other mode opens nothing and leaves both streams null.
     */
    public void open(String nomfic, String mode)
	throws Exception {
	// on ouvre un fichier en lecture
	if (mode.equals("r")) {
	    fr = new BufferedReader(new FileReader(nomfic));
	}
	// on ouvre un fichier en ecriture
	else if (mode.equals("w")) {
	    fw = new BufferedWriter(new FileWriter(nomfic));
	    debut = true;
	}
	// on ouvre un fichier  en ajout
	else if (mode.equals("a")) {
	    // Append mode starts with debut false, so the first write emits a line break and lands
	    // after the existing last line.
	    fw = new BufferedWriter(new FileWriter(nomfic, true));
	    debut = false;
	}
    }

    public String read() throws Exception {
	return fr.readLine();
    }

    /**
     * A line break goes before every line except the first, so files written here have no trailing
     * newline.
     */
    public void write(String buffer) throws Exception {
	if (debut)
	    debut = false;
	else
	    fw.newLine();
	fw.write(buffer);
    }

    public void close() throws Exception {
	if (fr != null) {
	    fr.close();
	}
	if (fw != null) {
	    fw.close();
	}
    }
    
   public static boolean exists(String nomfic) throws Exception {
	if ((new File(nomfic)).exists()) {
	    return true;
	} else {
	    return false;
	}
    }
    
    /**
     * Joins lines with "\n". An empty file yields "".
     */
    public static String to_String(String nomfic) throws Exception {
	String s = "";
	String b;
	int i = 1;
	Fic fx = new Fic();
	fx.open(nomfic, "r");
	while ((b = fx.read()) != null) {
	    if (i == 1) {
		s = b;
	    } else {
		s += "\n" + b;
	    }
	    i++;
	}
	fx.close();
	return s;
    }

    /**
     * The file is read twice: once to size the array, once to fill it.
     */
    public static String[] read(String nomfic) throws Exception {
	// on cree un tableau d'autant d'elements que de lignes
	String[] vtb = new String[nblignes(nomfic)];
	// on ouvre un fichier en lecture
	int j = 0;
	String b;
	Fic fx = new Fic();
	fx.open(nomfic, "r");
	while ((b = fx.read()) != null) {
	    vtb[j] = b;
	    j++;
	}
	fx.close();
	return vtb;
    }

    public static void write(String[] vtb, String nomfic)
	throws Exception {
	// on ouvre un fichier en ecriture
	Fic fx = new Fic();
	fx.open(nomfic, "w");
	// on ecrit le tableau
	for (int j = 0; j < vtb.length; j++) {
	    fx.write(vtb[j]);
	}
	fx.close();
    }

    public static int nblignes(String nomfic) throws Exception {
	int nblignes = 0;
	String b;
	// on ouvre un fichier en lecture
	Fic fx = new Fic();
	fx.open(nomfic, "r");
	// on compte les lignes
	while ((b = fx.read()) != null) {
	    nblignes++;
	}
	fx.close();
	return nblignes;
    }

    /**
     * k is 1-based. With fewer than k lines, or k below 1, a message is printed and "" is
     * returned.
     */
    public static String ligne(String nomfic, int k) throws Exception {
	int nblignes = 0;
	String b;
	// on ouvre un fichier en lecture
	Fic fx = new Fic();
	fx.open(nomfic, "r");
	while (true) {
	    b = fx.read();
	    if (b == null) {
		X.print("\nLe fichier " + nomfic + "\ncontient moins de " + k + " lignes !");
		fx.close();
		return "";
	    }
	    nblignes++;
	    if (nblignes == k)
		break;
	}
	fx.close();
	return b;
    }

    public static void afficher(String nomfic) throws Exception {
	String b;
	// on ouvre un fichier en lecture
	Fic fx = new Fic();
	fx.open(nomfic, "r");
	// on affiche les lignes
	while ((b = fx.read()) != null) {
	    X.print("\n" + b);
	}
	fx.close();
    }
}
