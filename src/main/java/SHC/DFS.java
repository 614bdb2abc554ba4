package SHC;

//------------------------------------------------------------------------------
// Résolution d'une grille par l'algorithme Depth First Search
// -- choix d'une paire (à défaut d'un candidat quelconque) via le principe un-contre-tous
// -- déduction des règles de base pour chaque branche
//------------------------------------------------------------------------------
public class DFS
{
	/**
	 * Fixed capacities: at most 9999 created nodes, and a tree depth of at most 99 because grids
	 * are stored per depth.
	 */
	static Noeud[] noeud= new Noeud[10000];
	static Jeu[] jeu=new Jeu[100];
	static int id_max;
	static Jeu solution;
	static int nbsol,nbsolmax, nbctr;

	static int nivmax; // profondeur maxi de l'arbre
	static boolean un_plus_n,afficher; // parametrage
	//==========================================================================
	// Main
	//==========================================================================
	public static void main(String[] args)
	{

		try
		{
			Region.initRegions();

			Jeu jeu=new Jeu();

			Expand.charger_grille(jeu,"278315649956427381143689752581794236467532918392861574639158427715246893824973165");

			f(jeu,3,true);

		}

		catch(Exception e)	{ e.printStackTrace(); X.print("\n\nCapture erreur"); }
		//------------------------------
	}
	//==========================================================================
	// Recherche sur l'arbre de possibilités
	//==========================================================================
	static int f(Jeu x,int k_nbsolmax,boolean k_afficher)
	throws Exception
	{
		char c;

		nbsolmax=k_nbsolmax;
		afficher=k_afficher;
		solution= new Jeu();

		nbsol=0;
		un_plus_n=false; // Au départ: principe un-contre-tous uniquement sur paires

		// The basic rules run first; the tree is only built when they do not solve the grid.
		c=TB.appliquer(x,TB.tb_niv0, 0, 0, afficher);

		if(afficher==true)
		{
			X.print("\n***");
		}

		// SOLUTION SIMPLE ?
		if(c=='S')
		{
			Jeu.copier(x,solution); nbsol=1;
		}

		// CHERCHER TOUTES LES SOLUTIONS
		else
		{
			for(int i=0;i<noeud.length;i++) noeud[i]=new Noeud();
			for(int i=0;i<jeu.length;i++)   jeu[i]=new Jeu();

			Jeu.copier(x,jeu[0]);

			// Node 0 is the root, and its grid is jeu[0].
			nivmax=0; nbctr=0; nbsol=0; id_max=0; // exploration de la branche 0
			arbre(0);

			if(afficher==true) editer_desc();
		}

		// The first solution found is copied back into x; with none, x keeps the state left by the
		// basic rules.
		if(nbsol>0) Jeu.copier(solution,x);

		if(afficher==true)
		{
			X.print("\n\n*** Bilan de la D.F.S: \n");
			X.print("\nNombre de solutions trouvees: " + nbsol);
			X.print("\nProfondeur de l'arbre: " + nivmax);
			X.print("\nNombre de noeuds: " + id_max);
			X.print("\nNombre de contradictions: " + nbctr);
			if(un_plus_n==false)
				X.print("\nAvec paires de candidats uniquement.");
			X.print("\n\n");
		}

		return(nbsol);
	}
	//==========================================================================
	// Parcourir l'abre dont le noeud courant est le noeud i
	//==========================================================================
	static void arbre(int i) // i= id du noeud courant
	throws Exception
	{
		int niv0,l,n;
		int[] doub;
		char c1, c2;
		String chaine;
		Jeu je,je1;

		je=new Jeu(); je1=new Jeu(); // réservation mémoire

		// Arrêter si le nombre maxi de solutions est dépassé
		if(nbsol>nbsolmax) return;

		niv0=noeud[i].niveau;

		// Grille correspondant au noeud
		Jeu je0=jeu[niv0];

		// Déterminer la cellule qui a une paire
		doub=doublet( je0 );
		l=doub[0];
		n=doub[1];

		// Désignation de la paire en clair
		chaine=n + je0.cell[l].nom();

		// --------------------------------------------------------------------------
		// Jeu pour creation branche 1= n+
		// --------------------------------------------------------------------------
		Jeu.copier(je0,je);
		je.valider(l,n);
		c1=TB.appliquer(je,TB.tb_niv0, 0, 0, false);

		// --------------------------------------------------------------------------
		// Jeu pour creation branche 2= n-
		// --------------------------------------------------------------------------
		Jeu.copier(je0,je1);
		je1.supprimer(l,n);
		c2=TB.appliquer(je1,TB.tb_niv0, 0, 0, false);

		// --------------------------------------------------------------------------
		// Création de la branche par l'ordre décroissant de sa qualité
		// --------------------------------------------------------------------------

		if(c1=='F' || c1=='S' )
		{
			creer_noeud(i,1,chaine,c1,je);
			creer_noeud(i,2,chaine + "*",c2,je1);
		}
		else if(c2=='F' || c2=='S' )
		{
			creer_noeud(i,1,chaine + "*",c2,je1);
			creer_noeud(i,2,chaine,c1,je);
		}
		else
		{
			// Si ouvert dans les deux sens: commencer par valider le candidat
			creer_noeud(i,1,chaine,c1,je);
			creer_noeud(i,2,chaine + "*",c2,je1);
		}
	}

	//==========================================================================
	// Créer une branche et continuer la recherche si c=='I'
	//==========================================================================
	static void creer_noeud(int id_p,int no,String chaine,char c,Jeu x)
	throws Exception
	{
		int niv0,niv;

		// Ids start at 1 because node 0 is the root.
		id_max++;
		noeud[id_max].id=id_max;
		noeud[id_max].desc=chaine;
		noeud[id_max].no=no;

		niveau:
		{
			niv0=noeud[id_p].niveau;
			niv=niv0+1;

			noeud[id_max].niveau=niv;
			noeud[id_max].qualite=c;
			noeud[id_max].id_pere=id_p;

			// This overwrites the grid of any earlier sibling at the same depth, which has already
			// been fully explored.
			Jeu.copier(x,jeu[niv]); // garder x en mémoire
			if(niv>nivmax) nivmax=niv;

			if(c=='I')
			{
				arbre(id_max);
			}
			else if(c=='F')
			{
				nbctr++;
				if(afficher==true) editer_branche(id_max,"");
			}
			else if(c=='S')
			{
				nbsol++;
				if(nbsol==1) { Jeu.copier(x,solution); }
				if(afficher==true) editer_branche(id_max,"=> sol");
				if(nbsol>nbsolmax)
				{
					if(afficher==true) X.print("\n*** Nombre de solutions > " + nbsolmax + "\n");
					return;
				}
			}
		}

	}
	//==========================================================================
	// Editer une branche
	//==========================================================================
	static void editer_branche(int i,String suffixe)
	throws Exception
	{
		int k,n;
		String chaine;

		chaine= X.formater(i);

		while(true)
		{
			// Walks up the parent chain. Ancestor ids are printed only while each child directly
			// follows its parent; otherwise the line is indented 5 spaces per level to align under
			// the earlier output.
			k=i; i=noeud[i].id_pere;
			n=noeud[i].niveau;
			if(i==0) break;

			if(k-i>1)
			{
				chaine= rep(" ",5*n) + chaine;
				break;
			}
			chaine= X.formater(i) + "  " + chaine;
		}

		if(afficher==true)	X.print("\n  " + chaine + "  " + suffixe);
	}
	// --------------------------------------------------------------------------
	// Répéter une chaine
	// --------------------------------------------------------------------------
	static String rep(String x,int n)
	throws Exception
	{
		String chaine;

		chaine="";
		for(int i=1;i<=n;i++) chaine+=x;

		return(chaine);
	}
	//==========================================================================
	// Editer les descriptions des noeuds
	//==========================================================================
	static void editer_desc()
	throws Exception
	{
		if(afficher==true)
		{
			X.print("\n\n");
			for(int i=1;i<=id_max;i++)
			{
				X.print("\n" + X.formater(noeud[i].id) + " => " + noeud[i].desc);
			}
		}
	}
	// -------------------------------------------------------------------------
	// Les cellules ayant une paire et la valeur associée
	// -------------------------------------------------------------------------
	static int[] doublet(Jeu x)
	throws Exception
	{
		int[] t= new int[2];

		// Preference order: a cell with two candidates, then a value with two places in a region,
		// then the first candidate of any empty cell.
		for(int i=1;i<=U.dim2;i++)
		if(x.cell[i].nbCandid==2)
		{
			int n=x.cell[i].firstCandid();
			t[0]=i; t[1]=n;
			return(t);
		}

		// Region index 0 is unused.
		for(int i=1;i<U.region.length;i++)
		for(int n=1;n<=U.dim;n++)
		if(x.nbCandid[i][n]==2)
		{
			t[0]=U.region[i].firstCell(x,n);
			t[1]=n;
			return(t);
		}

		// Inclure le un-plus-n
		un_plus_n=true;
		// Reaching this point means no pair exists, which the final report records through
		// un_plus_n.
		for(int i=1;i<=U.dim2;i++)
		if(x.cell[i].no_valide==-1)
		{
			int n=x.cell[i].firstCandid();
			t[0]=i; t[1]=n;
			return(t);
		}

		return(null);
	}
	// -------------------------------------------------------------------------
}
