package com.lorravik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravik.objet.Match;
import com.lorravik.objet.Video;
import com.lorravik.util.Functions;
import com.lorravik.webservice.Constants;
import com.lorravik.widget.BitmapManager;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

/**
 * Notre Classe android <code>ListAlbumActivity</code> qui permet d'afficher la
 * galleries des photos et des vidéos sous forme des images miniatures.
 * 
 * Lors du clique d'un élément dans la galerie l'application redirige l'utilisateur
 * vers GalleryUrlActivity qui affiche les images de l'album, ou vers
 * YoutubeVideoPlayerActivity qui permet de lire une vidéo grâce à son ID Youtube.
 */

public class ListAlbumActivity extends Activity {

	/**
	 * Déclaration des variables d'instance : les interfaces UI, les numéros des
	 * erreurs, les URL des albums et des images, l'ensemble des objets
	 * <code>Match</code> et <code>Video</code> chargés et le contexte du notre
	 * activité.
	 */
	private Context context;
	GridView gridview;
	/**
	 * Comes from the "code" extra. 0 shows photo albums and any other value shows videos. It is
	 * set on the worker thread and read by the adapter.
	 */
	private int provenance;
	/**
	 * 1 when the data loaded, 0 when loading failed.
	 */
	private int donneesChargees;
	final Handler uiThreadCallback = new Handler();
	private String url = null;
	private String date_publication = null;
	private String titre_image = null;
	/**
	 * These lists are static. The Photos and Videos tabs are separate instances of this activity,
	 * and each one writes only the list for its own provenance.
	 */
	public static ArrayList<Match> albumsImages = null;
	public static ArrayList<Video> videos = null;
	private MoPubView moPubView;
	/**
	 * Screen size captured once in onCreate. It sizes the grid cells in getView.
	 */
	int width;
	int height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_album_image);
		context = this;

		loadMoPubAd();

		BitmapManager.INSTANCE.setPlaceholder(BitmapFactory.decodeResource(
				getResources(), R.drawable.logo_est_gr));

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		if (estDeconnecte() == false) {

			final Runnable runInUIThread = new Runnable() {

				@Override
				public void run() {

					// A la fin du chargement on fait appelle à l'Adapteur
					// pour afficher les images sur une grille (GridView)

					LinearLayout layoutLoading = (LinearLayout) findViewById(R.id.layoutProgressChargement);
					layoutLoading.setVisibility(View.GONE);

					// Non-zero means the list for the current provenance is non-null and
					// non-empty. The adapter relies on this.
					if (donneesChargees != 0) {

						gridview = (GridView) findViewById(R.id.gridviewCaric);
						gridview.setAdapter(new ImageAdapter(ListAlbumActivity.this));
						gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(final AdapterView<?> parent,
									final View view, final int position, final long id) {

								if(provenance == 0) {
									
									Intent i = new Intent(context,
											GalleryUrlActivity.class);


									// Each photo path is prefixed with url_base_img. If an album
									// has no photos, its cover alone is sent. If both are empty,
									// the gallery starts with no "urls_gallry_photo" extra.
									if(albumsImages.get(position).getUrlsPhotos() != null && albumsImages.get(position).getUrlsPhotos().length>0) {
										String[] urls = new String[albumsImages.get(position).getUrlsPhotos().length];
										for(int j=0; j<albumsImages.get(position).getUrlsPhotos().length; j++) {
											urls[j]=getString(R.string.url_base_img)+albumsImages.get(position).getUrlsPhotos()[j];
										}
										i.putExtra("urls_gallry_photo",urls);	
									} else {
										if(!Functions.isStringEmpty(albumsImages.get(position).getPhotoMatch())) {
											String[] urls = new String[1];
											urls[0] = getString(R.string.url_base_img)+albumsImages.get(position).getPhotoMatch();
											i.putExtra("urls_gallry_photo",urls);
										}
									}
									
									startActivity(i);

								} else {
									
									Intent i = new Intent(context,
											YoutubeVideoPlayerActivity.class);
									i.putExtra(Constants.EXTRA_YOUTUBE_ID, videos.get(position).getYoutube());
									startActivity(i);
									
								}
								
							}

						});

					} else {
						Toast.makeText(ListAlbumActivity.this,
								"Problème de chargement des données.",
								Toast.LENGTH_SHORT).show();
					}

				}
			};

			new Thread() {

				@SuppressWarnings("static-access")
				@Override
				public void run() {
					
					// The launching intent must carry extras. If it has none, getExtras() returns
					// null and this thread fails before posting.
					provenance = getIntent().getExtras().getInt("code");

					// Success is assumed first. A null or empty result then resets it to 0.
					donneesChargees = 1;

					if (provenance == 0) {
						albumsImages = new Match().getMatch(getString(R.string.url_album));
						
						if(albumsImages==null || albumsImages.size()==0)
							donneesChargees=0;
						
					} else {
						videos = new Video().getVideo(getString(R.string.url_video));
						
						if(videos==null || videos.size()==0)
							donneesChargees=0;
											
					}

					// Posts to the main-thread handler, because views can only be touched there.
					uiThreadCallback.post(runInUIThread);

				}
			}.start();
		} else {
			Toast.makeText(this, "Erreur de connexion.", Toast.LENGTH_SHORT)
					.show();
		}

	}

	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater inflater = null;

		public ImageAdapter(Context c) {
			this.mContext = c;
			inflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			// Safe only once loading has succeeded. The adapter is attached only when donneesChargees is
			// not 0.
			if(provenance == 0)
				return albumsImages.size();
			else
				return videos.size();
		}

		@Override
		public Object getItem(final int position) {
			if(provenance == 0)
				return albumsImages.get(position);
			else
				return videos.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup parent) {
			View vi = convertView;
			ViewHolder v;

			if (convertView == null) {
				vi = inflater.inflate(R.layout.image, null);
				v = new ViewHolder();

				// Cell width is half the screen minus 30 and cell height is half minus 100. A
				// 480x800 display gives 210x300 cells.
				int largeur = width / 2 - 30;
				int hauteur = height / 2 - 100;

				v.frame = (LinearLayout) vi.findViewById(R.id.contenu);

				v.titre = (TextView) vi.findViewById(R.id.titre);
				v.photo = (ImageView) vi.findViewById(R.id.image);
				v.log = (ImageView) vi.findViewById(R.id.log);
				v.date = (TextView) vi.findViewById(R.id.date);

				v.frame.setLayoutParams(new AbsListView.LayoutParams(
						largeur,
						hauteur));
				v.frame.setPadding(3, 3, 3, 3);
				v.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);

				vi.setTag(v);
			} else {
				v = (ViewHolder) vi.getTag();
			}

			if(provenance == 0) {
			
				// url, date_publication and titre_image are shared fields. They are overwritten on
				// each getView call.
				url = getString(R.string.url_base_img)+albumsImages.get(position).getPhotoMatch();
			
				// A missing value is shown as a single space.
				if (!Functions.isStringEmpty(albumsImages.get(position).getDate_match()))
					date_publication = albumsImages.get(position).getDate_match();
				else
					date_publication = " ";
	
				if (!Functions.isStringEmpty(albumsImages.get(position).getTitreMatch()))
					titre_image = albumsImages.get(position).getTitreMatch();
				else
					titre_image = " ";
			
			} else {
				url = Constants.VIDEO_THUMBNAIL_URL + videos.get(position).getYoutube() + Constants.DEFAULT_THUMBNAIL;
				
				// The literal string "null" is treated the same as a missing value.
				if (videos.get(position).getTitreVideo()!=null && !videos.get(position).getTitreVideo().equals("null"))
					titre_image = videos.get(position).getTitreVideo();
				else
					titre_image = " ";
				
				if (videos.get(position).getDureeVideo()!=null && !videos.get(position).getDureeVideo().equals("null"))
					date_publication = videos.get(position).getDureeVideo();
				else
					date_publication = " ";
				
				// Each instance shows only one kind of item, so recycled cells never need this
				// icon cleared.
				v.log.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_video));
							
			}
			
			if (url != null) {
				
				v.date.setText(date_publication);
				v.titre.setText(titre_image);
				BitmapManager.INSTANCE.loadBitmap(url, v.photo, 200, 200);
				
			} else {
				v.photo.setImageDrawable(mContext.getResources().getDrawable(
						R.drawable.logo_est_gr));
			}

			return vi;
		}

		public class ViewHolder {
			LinearLayout frame;
			TextView titre;
			ImageView photo;
			ImageView log;
			TextView date;
		}
	}



	/**
	 * Only the last character is checked, so any URL ending in '4' passes. An empty string throws
	 * StringIndexOutOfBoundsException.
	 */
	public boolean Ismp4Extention(final String URL) {
		return (URL.charAt(URL.length() - 1) == '4');
	}

	/**
	 * Permet de vérifier la connexion (WiFi ou EDGE ou 3g) pour afficher les
	 * albums sur cette même activité.
	 * 
	 * @return true si on n'est pas connecté, false sinon.
	 */
	public boolean estDeconnecte() {
		boolean state = false;
		ConnectivityManager connexion = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connexion.getActiveNetworkInfo();
		// Only the CONNECTED state counts. A network that is still connecting is treated as
		// offline.
		if (netInfo == null || netInfo.getState() != NetworkInfo.State.CONNECTED) {
			state = true;
		}

		return state;
	}
	
    /**
	 * La méthode <code>loadMoPubAd</code>, permet de charger les annonces
	 * publicitaires issues du serveur MoPub via la vue <code>moPubview </code>.
	 */
	private void loadMoPubAd() {
		moPubView = (MoPubView) findViewById(R.id.adview);
		
		moPubView.setAdUnitId(getString(R.string.adunit_id));
		
		moPubView.loadAd();

	}

	/**
	 * La méthode <code>onDestroy</code> qui permet de détruire ressources
	 * utilisé par l'ensemble des annonces publicitaires
	 */
	@Override
	protected void onDestroy() {
        super.onDestroy();
        // The ad view is released after the activity is torn down.
        moPubView.destroy();
    }

	protected void onResume() {
		super.onResume();
		AccueilActivity.sendAndSaveViewAnalytics(this, "Mediatheque__Photos-Videos");
	}
}
