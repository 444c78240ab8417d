/*
 * Maps artists to ORMLite's "Artist" table, adding to BaseArtist nullable content flags that are
 * both columns and @Expose fields, plus four URL fields that are neither. Static lookups find
 * artists by id, name or clean name, or return all of them, each through a Dao from an
 * OrmLiteWrapper. The Rx variants run these same lookups inside cey or cfc wrappers and pass the
 * result or the error to their recipient. Description getters turn empty or dash-only text into
 * null before combining it. onReceivedFromApi reads the four URL fields, so they must be set
 * before it runs.
 */
package com.lanlarix.kit.database.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;

import javax.annotation.Nullable;

import unnamed.ApiContext;
import unnamed.AuthLogger;
import unnamed.BaseArtist;
import unnamed.BaseModel;
import unnamed.Logger;
import unnamed.OrmLiteWrapper;
import unnamed.cey;
import unnamed.cfc;
import unnamed.cfd;
import unnamed.cfe;
import unnamed.cjg;

/**
 * a model that stores information about an artist.
 *
 */
@DatabaseTable(tableName = "Artist")
public class Artist extends BaseArtist {

    public static final String COLUMN_NAME_hasArticleCategories = "hasArticleCategories";
    public static final String COLUMN_NAME_hasArticleCollections = "hasArticleCollections";
    public static final String COLUMN_NAME_hasArticle = "hasArticle";
    public static final String COLUMN_NAME_hasAudioCategories = "hasAudioCategories";
	public static final String COLUMN_NAME_hasVideos = "hasVideos";
	public static final String COLUMN_NAME_hasVideoCategories = "hasVideoCategories";
    public static final String COLUMN_NAME_hasVideoCollections = "hasVideoCollections";

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_hasAudioCategories, canBeNull = true)
    public Boolean hasAudioCategories;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_hasVideos, canBeNull = true)
    public Boolean hasVideos;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_hasVideoCategories, canBeNull = true)
    public Boolean hasVideoCategories;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_hasArticleCollections)
    public Boolean hasArticleCollections;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_hasArticleCategories)
    public Boolean hasArticleCategories;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_hasVideoCollections, canBeNull = true)
    public Boolean hasVideoCollections;

    @Expose
    @DatabaseField(columnName = COLUMN_NAME_hasArticle)
    public Boolean hasArticle;

    public String faqInternalUrl;
    public String faqExternalUrl;
    public String eulaInternalUrl;
    public String eulaExternalUrl;
    private static final Logger logger = new Logger(Level.FINE, Artist.class.getSimpleName());

	public String toString() {
		return new StringBuilder().append("{")
				.append("name: '").append(this.name).append("', ")
				.append("imageURLString: '").append(this.imageURLString).append("', ")
				.append("welcomeVideoURLString: '").append(this.welcomeVideoURLString).append("', ")
				.append("hasAudioCategories: ").append(this.hasAudioCategories).append(", ")
				.append("hasVideoCategories: ").append(this.hasVideoCategories).append(", ")
				.append("hasArticleCollections: ").append(this.hasArticleCollections).append(", ")
				.append("hasArticleCategories: ").append(this.hasArticleCategories).append(", ")
				.append("info: '").append(this.information).append("'")
				.append("}").toString();
	}

    public static List<Artist> getAll(final OrmLiteWrapper ormLiteWrapper) throws SQLException {
        return BaseModel.getAll(ormLiteWrapper, Artist.class);
    }

	public static Dao<Artist, Integer> getDao(OrmLiteWrapper ormLiteWrapper) throws SQLException {
		return ormLiteWrapper.createDao(Artist.class);
	}

	/**
	 * Exact match on the name column. Every matching row is returned, so the result may be an
	 * empty list or hold several artists.
	 */
	public static List<Artist> getArtistsByName(Dao<Artist, ?> artistDao, String name) throws SQLException {
		new StringBuilder().append("called for artistName: '").append(name).append("'. Thread: ")
				.append(Thread.currentThread().getName());
		new Throwable();
		return artistDao.queryForEq("name", name);
	}

	public static Artist getArtistById(final OrmLiteWrapper ormLiteWrapper, final int artistId) throws SQLException {
        
        final Dao<Artist, Integer> artistDao = getDao(ormLiteWrapper);
		// queryForId gives null when no row has this id, and that null is returned as is.
		Artist artist = artistDao.queryForId(artistId);
		
        if(logger.isDebugEnabled()){
            new StringBuilder()
            .append("artistDao.queryForId(artistId: '").append(artistId).append("') on Thread: ")
            .append(Thread.currentThread().getName())
            .append(" returned artist: ").append(artist);
        }

		return artist;
	}

	/**
	 * When several artists share a clean name, only the first row returned counts. With no match
	 * the method logs a warning with a fresh Throwable for its stack trace and returns null.
	 */
	public static Artist getArtistByCleanName(OrmLiteWrapper ormLiteWrapper, String cleanName) throws SQLException {
        Artist artist;
		List<Artist> artists = Artist.getDao(ormLiteWrapper).queryForEq("cleanName", cleanName);
		if(artists.size() == 0){
            artist = null;
			if (logger.isWarnEnabled())
                logger.warn("getArtistByCleanName()", "artistDao.queryForEq(cleanName: '" + cleanName + "') returned no records", new Throwable());
        } else {
		    artist = artists.get(0);
            if (logger.isDebugEnabled())
                new StringBuilder().append("artistDao.queryForEq(cleanName: '").append(cleanName)
                        .append("') on Thread: ").append(Thread.currentThread().getName())
                        .append(" returned artist: ").append(artist);
        }
		return artist;
	}

    public static final cey<Artist> getArtistByIdRx(final ApiContext ormLiteWrapperProvider,
            final Integer artistId) {

        // Only SQLException is caught and sent to onError. The built chain is then passed through
        // b(cjg.c()) before it is returned.
        return cey.a(new cey.a<Artist>() {
            @Override
            public void call(cfe<? super Artist> recipient) {
                try {
                    Artist artist = getArtistById(ormLiteWrapperProvider.getOrmLiteWrapper(), artistId);
                    recipient.onNext(artist);

                } catch (SQLException ouch) {
                    recipient.onError(ouch);
                }
            }
        }).b(cjg.c());
    }

    /**
     * Runs the same lookup as getArtistByIdRx but reports through the recipient's a overloads: the
     * artist (possibly null) on success, the SQLException on failure.
     */
    public static final cfc<Artist> getArtistByIdRxSingle(final ApiContext ormLiteWrapperProvider, final Integer artistId) {
        return cfc.a(new cfc.a<Artist>() {

            @Override
            public void call(cfd<? super Artist> recipient) {
                try {
                    Artist artist = getArtistById(ormLiteWrapperProvider.getOrmLiteWrapper(), artistId);
                    recipient.a(artist);
                } catch (SQLException ouch) {
                    recipient.a(ouch);
                }
            }
        });
    }

    public static cfc<Artist> getArtistByCleanNameRx(final ApiContext ormLiteWrapperProvider, final String cleanName) {
		// The lambda's return value is the result, and it is null when no clean name matches.
		// SQLException is not caught inside the lambda.
		return cfc.a(() -> {

			if (logger.isDebugEnabled()) {
				new StringBuilder().append("called for cleanName: '").append(cleanName).append("'. Thread: ")
						.append(Thread.currentThread().getName());
			}
			return getArtistByCleanName(ormLiteWrapperProvider.getOrmLiteWrapper(), cleanName);
		});
    }

    /**
     * Results are sorted by name, ascending. Unlike getArtistByIdRx, any Throwable is caught here
     * and sent to onError.
     */
    public static cey<List<Artist>> getAllRx(final ApiContext ormLiteWrapperProvider) {
        return cey.a(new cey.a<List<Artist>>() {
            @Override
            public void call(cfe<? super List<Artist>> recipient) {
                try {
                    Dao<Artist, Integer> artistDao = ormLiteWrapperProvider.getOrmLiteWrapper().createDao(Artist.class);
                    QueryBuilder<Artist, Integer> queryBuilder = artistDao.queryBuilder();
                    queryBuilder.orderBy("name", true);
                    recipient.onNext(queryBuilder.query());
                    
                } catch (Throwable ouch) {
                    recipient.onError(ouch);
                }

            }
        });
    }

    public static Artist createFromJSON(String JSON) {
        return BaseModel.createFromJSON(JSON, Artist.class);
    }

    @Override
    public String getJSONString() {
        return super.getJSONStringExposedOnly();
    }

    /**
     * Only the untrimmed empty string and a dash with optional surrounding whitespace become null;
     * whitespace on its own is kept. Examples: "" gives null, " - " gives null, "  " stays "  ",
     * and "-x" stays "-x".
     */
    @Nullable
    private String replaceEmptyOrDashWithNull(String stringToCheck) {
        if (stringToCheck != null) {
            if (stringToCheck.isEmpty()) {
                stringToCheck = null;
            } else {
                if ("-".equals(stringToCheck.trim())) {
                    stringToCheck = null;
                }
            }
        }
        return stringToCheck;
    }

    @Nullable
    public String getStreamingDescription() {
        return replaceEmptyOrDashWithNull(streamingDescription);
    }

    /**
     * Get the VIP description.
     *
     * @return VIP description, or null if empty or a dash.
     */
    @Nullable
    public String getVipDescription() {
        return replaceEmptyOrDashWithNull(vipDescription);
    }

    /**
     * Get the streaming and VIP descriptions, separated by a blank line.
     *
     * @return combined description.
     */
    @Nullable
    public String getStreamingAndVipDescription() {
        // Returns the empty string when both parts are null. The separator is added only when the
        // builder already holds text, so streaming "A" with VIP "B" gives "A\n\nB", while VIP "B"
        // alone gives "B" with no leading blank line.
        StringBuilder fullDescBuilder = new StringBuilder();
        String streamingDesc = getStreamingDescription();
        if (streamingDesc != null) {
            fullDescBuilder.append(streamingDesc);
        }
        String vipDesc = getVipDescription();
        if (vipDesc != null) {
            if (fullDescBuilder.length() > 0) {
                fullDescBuilder.append("\n\n");
            }
            fullDescBuilder.append(vipDesc);
        }
        return fullDescBuilder.toString();
    }

    public boolean hasStreamingOrVipDescription() {
        // Both getters apply the same empty-or-dash rule, so a description that is only a dash
        // counts as absent.
        return getVipDescription() != null || getStreamingDescription() != null;
    }

	@Nullable
	public String getPremiumDescription(){
		return replaceEmptyOrDashWithNull(this.premiumDescription);
	}

    /**
     * Get welcome video cover image URL.
     *
     * @return URL.
     */
    @Nullable
    public String getWelcomeVideoCoverImageUrl() {
        // The cover URL is derived from welcomeVideoURLString by AuthLogger.getCoverImageUrl and
        // returned without any further check.
        String url = AuthLogger.getCoverImageUrl(welcomeVideoURLString);
        
        if (Artist.logger.isDebugEnabled()) {
            new StringBuilder().append("welcomeVideoURLString: '").append(welcomeVideoURLString).append("', cover url: '").append(url).append("'");
        }		
        return url;
    }

    /**
     * Each external link wins when it is non-blank after trimming; otherwise the internal link is
     * used, even when it is null. Example: an eulaExternalUrl of "  " sets eulaUrl to
     * eulaInternalUrl.
     */
    public void onReceivedFromApi() {
        // If we have an external EULA then point to that, otherwise use internal.
        if (this.eulaExternalUrl != null && !this.eulaExternalUrl.trim().isEmpty()) {
            this.eulaUrl = this.eulaExternalUrl;
        } else {
            this.eulaUrl = this.eulaInternalUrl;
        }

        // If we have an external FAQ then point to that, otherwise use internal.
        if (this.faqExternalUrl != null && !this.faqExternalUrl.trim().isEmpty()) {
            this.faqUrl = this.faqExternalUrl;
        } else {
            this.faqUrl = this.faqInternalUrl;
        }
    }

}
