/*
 * Expands Sudoku puzzles using only the basic rules. main reads the options, then either handles
 * one puzzle given with -puzzle or copies an input file to an output file line by line. Each line
 * goes through traiter_une_grille, which checks the format, loads the grid with charger_grille,
 * runs TB.appliquer with TB.tb_niv0 and turns the result back into a string with grille.
 * Region.initRegions runs first in main, before any Jeu is built.
 */
package SHC;

//------------------------------------------------------------------------------
// Appliquer les règles de base à une ou plusieurs grilles
//------------------------------------------------------------------------------
public class Expand
 {
	//==========================================================================
	// Main
	//==========================================================================
	public static void main(String[] args)
	{
		// Option names. A value that follows an option is rejected when it is itself one of these
		// names, so "-input -output" is reported as a missing -input value.
		String[] param={"-input","-output","-puzzle","-erase","-auto-end"};
		int i; String val;

		String nom_fic1="input.txt";
		String nom_fic2="output.txt";
		String puzzle=""; // si initialisation par la ligne de commande
		boolean erase=true;
		boolean autoend=true;

		try
		{
			Region.initRegions();

			// When -puzzle is present, -input, -output and -erase are never read; only -auto-end
			// is still honoured.
			if(X.index("-puzzle",args)!=-1) // s'il existe
			{
				i=X.index("-puzzle",args);
				if((i+1<=args.length-1)&&(X.IN(args[i+1],param)==false))
				{
					val= args[i+1];
					if(format_grille(val)==false)
					{
						quitter("Incorrect format of the puzzle");
					}
					else
					{
						// Only the first U.dim2 characters are kept, so any text after the grid is
						// dropped in this single-puzzle mode.
						puzzle=val.substring(0,U.dim2);
					}
				}
				else
				{
					quitter("SYNTAX ERROR: missing value of -puzzle parameter.");
				}
			}
			else // sinon
			{
				i=X.index("-input",args);
				if(i!=-1)
				{
					if((i+1<=args.length-1)&&(X.IN(args[i+1],param)==false))
						nom_fic1= args[i+1];
					else
						quitter("SYNTAX ERROR: missing value of -input parameter.");
				}

				i=X.index("-output",args);
				if(i!=-1)
				{
					if((i+1<=args.length-1)&&(X.IN(args[i+1],param)==false))
						nom_fic2= args[i+1];
					else
						quitter("SYNTAX ERROR: missing value of -output parameter.");
				}

				i=X.index("-erase",args);
				if(i!=-1)
				{
					if((i+1<=args.length-1)&&(X.IN(args[i+1],param)==false))
					{
						val= args[i+1].toUpperCase();
						// The value was upper-cased, so "true" and "True" are both accepted;
						// anything other than TRUE or FALSE stops the program.
						if(val.equals("TRUE")) erase=true;
						else if(val.equals("FALSE")) erase=false;
						else quitter("SYNTAX ERROR: incorrect value of -erase parameter.");
					}
					else
					{
						quitter("SYNTAX ERROR: missing value of -erase parameter.");
					}
				}

			}

			// Valeur de -auto-end
			i=X.index("-auto-end",args);
			if(i!=-1)
			{
				if((i+1<=args.length-1)&&(X.IN(args[i+1],param)==false))
				{
					val= args[i+1].toUpperCase();
					if(val.equals("TRUE")) autoend=true;
					else if(val.equals("FALSE")) autoend=false;
					else quitter("SYNTAX ERROR: incorrect value of -auto-end parameter.");
				}
				else
				{
					quitter("SYNTAX ERROR: missing value of -auto-end parameter.");
				}
			}

			X.print("\n\nExpand with singles only");

			// Infos sur les fichiers d'entree/sortie

			if(puzzle.equals(""))
			{
				X.print("\nInput file: " + nom_fic1);
				if( Fic.exists(nom_fic1)==false )
				{
					quitter("\nThis file does not exist.");
				}
				else
				{
					X.print("\nOutput file: " + nom_fic2);
					if( Fic.exists(nom_fic2)==true )
					{
						if(erase)
						{
							X.print("\nThis file already exists. It will be emptied before writing.");
						}
						else
						{
							X.print("\nThis file already exists. The writing will be done following the existing data.");
						}
					}
					else
					{
						X.print("\nThis file does not exist, it will be created.");
						// A new output file is always opened in "w" mode, whatever -erase said.
						erase=true;
					}
				}
			}

			// Traiter
			if(!puzzle.equals(""))
			{
				traiter_une_grille(puzzle,true);
			}
			else
			{
				traiter_plusieurs_grilles(nom_fic1,nom_fic2,erase);
			}

			// With -auto-end FALSE the program waits for the enter key and exits; otherwise it
			// only prints the message and main returns.
			quitter("Execution finished.",autoend);

		}
		catch (OutOfMemoryError e) { e.printStackTrace(); quitter("Insufficient memory."); }
		catch (Exception e)        { e.printStackTrace(); quitter("Execution aborted.");   }
	}
	//==========================================================================
	// Traiter une grille
	//==========================================================================
	static String traiter_une_grille(String grille0,boolean afficher)
	throws Exception
	{
		Jeu x;
		String chaine;

		x= new Jeu();

		if(format_grille(grille0)==false)
		{
			if(afficher) X.print("\n\n This puzzle has an incorrect format");
			// Invalid lines are returned unchanged, so in file mode the output keeps exactly one
			// line per input line.
			return(grille0); // pas de modifs
		}

		// Grille 1 ligne
		charger_grille(x,grille0.substring(0,U.dim2));

		// The status character from TB.appliquer is ignored, so the grid is emitted in whatever
		// state the rules left it, solved or not.
		TB.appliquer(x,TB.tb_niv0, 0, 0, afficher);
		chaine=grille(x);
		// Characters after the first U.dim2 are appended to the expanded grid, so extra columns on
		// a line survive.
		if(grille0.length()>U.dim2) chaine+=grille0.substring(U.dim2);

		if(afficher) X.print("\n\n=> " + chaine);

		return(chaine);
	}
	//==========================================================================
	// Traiter un fichier contenant n grilles
	//==========================================================================
	static void traiter_plusieurs_grilles(String nom_fic1,String nom_fic2,boolean erase)
	throws Exception
	{
		int nb;
		String grille0,chaine;

		Fic fic1,fic2;
		fic1= new Fic();
		fic2= new Fic();
		nb=0;

		// Ouverture des fichiers
		fic1.open(nom_fic1,"r");
		if(erase) fic2.open(nom_fic2,"w");
		else      fic2.open(nom_fic2,"a");

		while(true)
		{
			grille0=fic1.read();

			if(grille0==null) break;

			nb++;

			chaine= traiter_une_grille(grille0,false);

			// Progress is printed every 50000 lines; the final total is printed after the loop.
			if(nb % 50000==0) X.print("\n" + nb + " lines examined.");

			fic2.write(chaine);
		}
		fic1.close();
		fic2.close();

		X.print("\n" + nb + " lines examined.");
	}
	//==========================================================================
	// Vérifier le format d'une grille (81 premiers caractères)
	//==========================================================================
	static boolean format_grille(String x)
	throws Exception
	{
		String s="1234567890.";
		String chaine;

		if(x==null) return(false);

		if(x.length()<U.dim2) return(false);

		chaine=x.substring(0,U.dim2); // on ignore les éventuelles chaines supplémentaires
		// Only the digits 0-9 and '.' pass; charger_grille treats both '0' and '.' as an empty
		// cell.
		for(int i=0;i<chaine.length();i++)
			if(s.indexOf(chaine.substring(i,i+1))==-1) return(false);

		return(true);
	}

	//==========================================================================
	// Fin du programme
	//==========================================================================
	static void quitter(String s)
	{
		X.print("\n\n");
		// Blocks on console input before System.exit(0), so the message stays visible; the exit
		// code is 0 even after an error.
		X.saisir(s + "\nPress the enter key to exit.");
		System.exit(0);
	}

	static void quitter(String s,boolean autoend)
	{
		if(!autoend) quitter(s);
		else X.print("\n\n" + s);
	}
	//==========================================================================
	// Charger une grille
	// Les cellules vides ont no_valide = -1
	// Les cellules remplies ont une valeur unique != -1
	//==========================================================================
	static void charger_grille(Jeu x,String x0)
	throws Exception
	{
		int no1;
		String c;

		no1=0;

		for(int i=0;i<x0.length();i++)
		{
			c=x0.substring(i,i+1);

			// no1 only advances on a recognised character, so any other character is skipped
			// without using up a cell.
			if(c.equals(".") || c.equals("0"))
			{
				no1++;
				x.cell[no1].no_valide=-1;
			}
			else if(Candidat.listesymb.indexOf(c)!=-1)
			{
				no1++;
				x.cell[no1].no_valide= X.cvi(c);

				// All candidates of the given cell are removed one by one before valider is
				// applied to it.
				for(int k=1;k<=U.dim;k++) // supprimer les multiples
					x.supprimer(no1,k);
			}
		}

		// Valider toutes les cases déjà remplies
		for(int ncell=1;ncell<=U.dim2;ncell++)
		{
			Cellule c0=x.cell[ncell];

			// Validation runs only after the whole string has been read, so every given is already
			// set when each one is validated, in cell order.
			if(c0.no_valide!=-1)
			{
				x.valider(ncell,c0.no_valide);
			}
		}

		// The counters are rebuilt from the final cell state, after all givens are in place.
		x.init_compteurs();
	}
	//==========================================================================
	// Description d'une grille mis sous forme symbolique
	//==========================================================================
	public static String grille(Jeu x)
	throws Exception
	{
		int nb;
		String s="";

		for(int ncell=1;ncell<=U.dim2;ncell++)
		{
			nb=x.cell[ncell].no_valide;

			// Empty cells become '.', never '0', so an input that used '0' comes back with dots.
			if(nb!=-1)  s+= X.cvs(nb);
			else        s+=".";
		}
		return(s);
	}
	//==========================================================================
}
