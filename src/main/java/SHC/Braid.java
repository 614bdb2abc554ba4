package SHC;

//------------------------------------------------------------------------------
// Recherche et description ou edition d'une braid du jeu en cours
//------------------------------------------------------------------------------

public class Braid {
	/**
	 * These statics are overwritten by every call to appliquer and read back by callers, so two
	 * searches must never run at once.
	 */
	static int nivmax,nbtumax,nbtumax_eff1,nbtumax_eff2;
	static boolean afficher;

	static String entite[], left[], right[];
	static int N; // dimension du braid
	static Jeu JE, JE2;

	//==========================================================================
	// Recherche puis appliquer d'un braid agissant sur la grille x
	//--------------------------------------------------------------------------
	// nivmax: niveau maxi de recherche (diminue de 1)
	// nbtumax: nombre maxi de tuples
	//==========================================================================
	static char appliquer(Jeu x,int tb[],int nivmax_,int nbtumax_,int igrid,int iclass,
	boolean afficher_)
	throws Exception
	{
		boolean buffer_sature=false;
		short[] t=null;
		int[] cand_ctr;
		int i,nb;
		char c;

		// The depth limit handed to RLC is one less than the value received.
		nivmax=nivmax_-1;
		nbtumax=nbtumax_;
		afficher=afficher_;

		nbtumax_eff2=0;
		nbtumax_eff1=0;
		nb=0;

		// Each pass deletes exactly one candidate and then reapplies the basic rules. Only the
		// first pass passes igrid and iclass to TB; later passes pass 0, 0.
		while(true)
		{
			// Appliquer les règles de base
			if(nb==0)
				c=TB.appliquer(x,tb, igrid, iclass, afficher);
			else
				c=TB.appliquer(x,tb, 0, 0, afficher);

			// Sortir si la grille est complète ou invalide
			if((c=='S')||(c=='F'))
				return(c);

			// Trouver les candidats à tester
			cand_ctr= x.chercher_cand_ctr();

			// A null candidate list ends the search as 'I', just like an unsuccessful pass.
			if(cand_ctr==null)
				return('I');

			// Chercher un tuple contradictoire pour l'un des candidats
			for(i=0;i<cand_ctr.length;i++)
			{
				t= RLC.tuple_ctr(x,(short)cand_ctr[i],nivmax,nbtumax);
				// nbtumax_eff2 keeps the largest tuple count over every attempt. nbtumax_eff1,
				// just below, keeps it only over attempts that produced a tuple.
				nbtumax_eff2=Math.max(nbtumax_eff2,RLC.nbtumax_eff);
				if(RLC.buffer_sature) buffer_sature=true;

				if(t!=null)
				{
					nbtumax_eff1=Math.max(nbtumax_eff1,RLC.nbtumax_eff);
					// The first candidate that yields a tuple wins; later candidates are not tried
					// on this pass.
					break;
				}
			}

			// Sortir si la grille est incomplète et aucun candidat à éliminer
			if(t==null)
			{
				// Buffer saturation is reported only when no deletion was found at all.
				if(buffer_sature)	U.pb_buffer=true;

				return('I');
			}

			// Appliquer la suppression trouvée
			if(afficher==true)
			{
				X.print("\n" + from_tuple(x, t) + " => -" + TB.conv(descrip(t[0])));
			}

			// Tuple entries pack cell*10+candidate, so 235 deletes candidate 5 from cell 23.
			// Candidates must therefore stay below 10.
			x.supprimer(t[0]/10, (t[0]%10));
			nb++;
		}
	}
	//==========================================================================
	// Description d'un braid à partir d'un tuple
	//==========================================================================
	static String from_tuple(Jeu jdepart,short[] x)
	throws Exception
	{
		String chaine;
		String t[];

		// from_tuple rebuilds the shared statics JE, JE2, N, entite, left and right, so it is not
		// reentrant.
		JE= new Jeu();
		JE2= new Jeu();

		N=x.length;

		t=new String[N];
		for(int i=0;i<N;i++) t[i]=descrip(x[i]);

		right= new String[N];
		// entite and left are indexed 1 to N by calcul; index 0 is never filled.
		entite= new String[N+1];
		left= new String[N+1];

		for(int i=0;i<N;i++) right[i]=t[i];

		entite[N]=""; left[N]="";
		for(int ctr=1;ctr<=N;ctr++)
		{
			// Levels are checked 1 to N, and any level without an explanation makes the whole
			// description null.
			if(calcul(jdepart,x,ctr)==false) return(null);
		}

		chaine="";
		for(int i=1;i<N;i++)
			chaine+= conv(entite[i]) + "{" + conv(left[i],entite[i]) + " " + conv(right[i],entite[i]) + "}- ";

		// The last link has no right-hand side, hence the ".".
		chaine+= conv(entite[N]) + "{" + conv(left[N],entite[N]) + " .}";

		chaine= "braid[" + N + "]: " + chaine;

		return(chaine);
	}
	//==========================================================================
	// Décider s'il y a contradiction avec l'assertion de départ
	//==========================================================================
	static boolean calcul(Jeu jdepart,short[] x,int niveau)
	throws Exception
	{
		int cr[];
		int k;
		int[] t;

		// Holds every deletion gathered over the niveau replays; k must stay below this length.
		t=new int[810];

		// JE receives the combined effect of the first niveau tuple entries.
		Jeu.copier(jdepart,JE);

		for(int i=0;i<niveau;i++)
			RLC.appliquer(JE,x[i]);

		k=0;
		// Each entry is replayed alone on a fresh copy, most recent first. The first matching
		// deletion found below therefore comes from the latest possible step.
		for(int i=niveau-1;i>=0;i--)
		{
			Jeu.copier(jdepart,JE2);
			TB.suppress= "";

			RLC.appliquer(JE2,x[i]);

			TB.set_suppr();

			for(int j=0;j<TB.suppr.length;j++)
			{
				t[k]=TB.suppr[j];
				k++;
			}
		}

		// SI NIVEAU < N CHERCHER UNE CONTRADICTION AVEC UNE REGION
		// -- candidat n'existe plus
		// -- case valide seulement via les "-"

		if(niveau<N)
		{
			rupture:
			{
				// The target of this level is the right-hand side, e.g. "5L1C2" gives cell 2 and
				// candidate 5.
				cr=coor_cible(right[niveau]);

				// Est-ce que la cible est à découvert ?
				if(JE.cell[cr[0]].nbCandid==1)
				if(JE.cell[cr[0]].firstCandid()==cr[1])
				{
					for(int ii=0;ii<k;ii++)
					{
						int n= t[ii] % 10;
						int nc=t[ii] / 10;

						String chaine0=n + jdepart.cell[nc].nom();

						if(nc==cr[0])
						{
							left[niveau]=chaine0;
							entite[niveau]=jdepart.cell[cr[0]].nom();
							return(true);
						}
					}
				}

				// Est-ce que la cible est à découvert dans une région?
				for(int ib=1;ib<=3;ib++)
				{
					// Y a t-il un candid cand unique dans la region ib ?
					int r=JE.cell[cr[0]].noregion[ib];

					// The target candidate has a single place left in this region, and the
					// cell-name check that follows asks whether that place is the target cell.
					if(JE.nbCandid[r][cr[1]]==1)
					{
						// La cellule restante est-elle la cible ?
						if(U.region[r].firstCell(JE,cr[1])==cr[0])
						{

							for(int ii=0;ii<k;ii++)
							{
								int n= t[ii] % 10;
								int nc=t[ii] / 10;

								String chaine0=n + jdepart.cell[nc].nom();

								// Du bon candid ?
								if(n==cr[1])
								// De la bonne région?
								if(X.IN(nc,U.region[r].nocell))
								{
									left[niveau]=chaine0;
									entite[niveau]= cr[1] + U.region[r].nom;
									return(true);
								}
							}

						}
					}
				}
				// --------------------------------------------------------------
				return(false);
			}

		}

		// SI NIVEAU=N CHERCHER UNE CONTRADICTION AVEC UN CANDIDAT ABSENT
		// -- case valide via les "-"

		rupture:
		{
			// Une case vide n'a-t-elle plus de candidat ?
			for(int i=1;i<=U.dim2;i++)
			{
				// At the last level a contradiction is an empty unvalidated cell, or an
				// unvalidated value with no place in a region.
				if(JE.cell[i].no_valide==-1)
				if(JE.cell[i].nbCandid==0)
				{
					for(int ii=0;ii<k;ii++)
					{
						int n =t[ii] % 10;
						int nc=t[ii] / 10;

						String chaine0=n + jdepart.cell[nc].nom();

						// Y a t'il eu suppression dans cette case ?
						if(nc==i)
						{
							left[niveau]=chaine0;
							entite[niveau]=JE.cell[i].nom();
							return(true);
						}
					}
				}
			}

			// Un candidat non validé d'une région n'a-t-il plus de place ?
			for(int ir=1;ir<=U.dim*3;ir++)
				for(int i=1;i<=U.dim;i++)
					if(JE.valide[ir][i]==false)
						if(JE.nbCandid[ir][i]==0)
			{
				for(int ii=0;ii<k;ii++)
				{
					int n= t[ii] % 10;
					int nc=t[ii] / 10;

					String chaine0=n + jdepart.cell[nc].nom();

					// Est-ce le bon candidat
					if(n==i)
					// Est-ce une cellule de la bonne région
					if(X.IN(nc,U.region[ir].nocell))
					{
						left[niveau]=chaine0;
						entite[niveau]=n + U.region[ir].nom;
						return(true);
					}
				}

			}
			// --------------------------------------------------------------
			return(false);
		}
	}
	//==========================================================================
	// Description d'une suppression sous forme symbolique
	//==========================================================================
	static String descrip(short n)
	throws Exception
	{
		// Example with dim 9: 235 gives cell 23 = row 3, column 5, so the result is "5L3C5".
		return( (n%10) + Cellule.nom(n/10) );
	}
	//==========================================================================
	// Conversions
	//==========================================================================
	static String conv(String chaine)
	throws Exception
	{
		String chaine0;

		// Cible
		if(chaine.length()==4)
		{
			chaine0=TB.conv(chaine);
		}
		// Candidat
		else
		{
			chaine0=TB.conv(chaine.substring(1)) + "n" + chaine.substring(0,1);
		}
		return(chaine0);
	}
	static String conv(String x,String y)
	throws Exception
	{
		String type;
		String chaine;

		// A cell entity is treated as kind "K". Otherwise the second character of y gives the
		// region kind, and unknown kinds produce "###".
		if(y.length()==4) type= "K";
		else              type= y.substring(1,2);


		if(type.equals("K"))
		{
			chaine= "n" + x.substring(0,1);
		}
		else if(type.equals("L"))
		{
			chaine= "c" + x.substring(4,5);
		}
		else if(type.equals("C"))
		{
			chaine= "r" + x.substring(2,3);
		}
		else if(type.equals("B"))
		{
			chaine= "r" + x.substring(2,3) + "c" + x.substring(4,5);
		}
		else
		{
			chaine= "###";
		}

		return(chaine);
	}
	//==========================================================================
	// Coordonnées de la cible
	// Ex: x= 5L1C2
	// Retour t[0]= no cellule ; t[1]= no candid
	//==========================================================================
	static int[] coor_cible(String x)
	throws Exception
	{
		int[] t=new int[2];

		// "5L1C2" gives t[0] = Cellule.no("L1C2") = 2 and t[1] = 5.
		t[0]=Cellule.no(x.substring(1,5));
		t[1]=X.cvi(x.charAt(0));

		return(t);
	}
	// -------------------------------------------------------------------------
}
