package SHC;

//------------------------------------------------------------------------------
// Une case du Sudoku
//------------------------------------------------------------------------------
public class Cellule
{
	// Numéros des 3 régions auxquelles appartient la cellule (indices 1 à 3):
	// rangée, colonne, bloc
	int[] noregion=new int[4];

	// Valeur validée de la cellule, -1 si aucune
	int no_valide=-1;

	// Candidats
	// candidat[no].existe==false => retiré des candidats de cette cellule
	Candidat candidat[]= null;

	// Nombre de candidats
	int nbCandid;

	// --------------------------------------------------------------------------
	Cellule()
	throws Exception
	{
		// toutes les cases sont initialement toutes vides
		candidat=new Candidat[U.dim+1];

		// Index 0 stays null; candidates are numbered 1 to dim.
		for(int i=1;i<=U.dim;i++) candidat[i]=new Candidat();
	}
	// ---------------------------------------------------------------------------
	// Premier candidat présent même s'il ne peut figurer dans une solution
	// -1 si aucun candidat!
	// ---------------------------------------------------------------------------
	int firstCandid()
	throws Exception
	{
		for(int i=1;i<=U.dim;i++)
			if(candidat[i].existe==true) return(i);

		return(-1);
	}
	// ---------------------------------------------------------------------------
	// Prochain candidat après i0  même s'il ne figure pas dans une solution
	// -1 signale la fin
	// ---------------------------------------------------------------------------
	int nextCandid(int i0)
	throws Exception
	{
		for(int i=i0+1;i<=U.dim;i++)
			if(candidat[i].existe==true) return(i);

		return(-1);
	}
	// -------------------------------------------------------------------------
	// Tableau des candidats
	// -------------------------------------------------------------------------
	int[] tabCandid()
	throws Exception
	{
		int k=-1;

		// The array is sized from nbCandid. If that count disagrees with the existe flags, this
		// overruns or leaves trailing zeros.
		int[] cd= new int[nbCandid];

		for(int i=1;i<=U.dim;i++)
			if(candidat[i].existe==true)
		{
			k++;
			cd[k]=i;
		}

		return(cd);
	}
	// ---------------------------------------------------------------------------
	// no rangée (1 à dim)
	// ---------------------------------------------------------------------------
	int ligne()
	throws Exception
	{
		return(noregion[1]);
	}
	// ---------------------------------------------------------------------------
	// no colonne (1 à dim)
	// ---------------------------------------------------------------------------
	int colonne()
	throws Exception
	{
		// Column regions are numbered dim+1 to 2*dim and blocks 2*dim+1 to 3*dim; this maps them
		// back to 1 to dim.
		return(noregion[2]-U.dim);
	}
	// ---------------------------------------------------------------------------
	// no bloc (1 à dim)
	// ---------------------------------------------------------------------------
	int bloc()
	throws Exception
	{
		return(noregion[3]-U.dim*2);
	}
	// ---------------------------------------------------------------------------
	// Forme symbolique (ex: L1C5) de la cellule
	// ---------------------------------------------------------------------------
	String nom()
	throws Exception
	{
		return("L"+ligne()+"C"+colonne());
	}
	// ---------------------------------------------------------------------------
	// No (1 à dim2)
	// ---------------------------------------------------------------------------
	int no()
	throws Exception
	{
		// With dim 9, row 3 and column 5 give cell 23.
		return( (ligne()-1)*U.dim+colonne() );
	}
	// --------------------------------------------------------------------------
	// Valeurs identiques des candidats?
	// --------------------------------------------------------------------------
	boolean memeCandid(Cellule x)
	throws Exception
	{
		for(int i=1;i<=U.dim;i++)
			if(candidat[i].existe!=x.candidat[i].existe) return(false);

		return(true);
	}
	// -------------------------------------------------------------------------
	// Forme symbolique (ex: "L1C5")
	// -------------------------------------------------------------------------
	static String nom(int i)
	throws Exception
	{
		int ligne,colonne;

		ligne=1+(i-1)/U.dim;
		colonne=1+(i-1)% U.dim;

		return("L"+ ligne +"C"+ colonne);
	}
	// --------------------------------------------------------------------------
	// Numéro absolu de la cellule (1 à dim2)
	// --------------------------------------------------------------------------
	static int no(String chaine)
	throws Exception
	{
		int ligne,colonne;

		// Reads characters 1 and 3 only, so "L3C5" works but two-digit rows or columns do not.
		ligne=X.cvi(chaine.charAt(1));
		colonne=X.cvi(chaine.charAt(3));

		return ( U.dim*(ligne-1)+colonne );
	}
	// --------------------------------------------------------------------------
	// Copie d'une cellule
	// --------------------------------------------------------------------------
	static void copier(Cellule x,Cellule y)
	throws Exception
	{
		// Copies x into y. noregion is not copied, so y must already have its region numbers.
		y.no_valide  =x.no_valide;
		y.nbCandid=x.nbCandid;

		for(int i=1;i<=U.dim;i++) x.candidat[i].copier(y.candidat[i]);
	}
	// --------------------------------------------------------------------------
}
