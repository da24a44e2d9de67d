/*
 * Holds the cached interaction state of one group app: a revision, consenting and dissenting uid
 * sets with their counts, comments with their count, a hit count and a deleted flag. An instance
 * is built from a stored JSON string by parse or from protocol ExtProps by fromExtProps, then kept
 * current by apply, which folds in GroupApp messages newer than the stored revision. toString
 * writes the same keys parse reads, so parse(app.toString()) restores the fields, and every parse
 * step tolerates a missing key by leaving that field at its default.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protocol.ExtComment;
import protocol.ExtProps;
import protocol.GroupApp;
import protocol.GroupAppOp;

public class CachedGroupApp implements Serializable {
	/**
	 * Highest message revision folded in so far; apply drops any message whose revision is not
	 * greater.
	 */
	public long revision = 0;
	public Set<Long> consentUids = new HashSet<Long>();
	/**
	 * Counts are taken as given by JSON or ExtProps and are never recomputed from the uid sets;
	 * apply leaves them unchanged.
	 */
	public int consentCount;
	public Set<Long> dissentUids = new HashSet<Long>();
	public int dissentCount;
	/**
	 * 评论记录
	 */
	public List<AppComment> comments = new ArrayList<AppComment>();
	/**
	 * 评论总数
	 */
	public int commentCount;

	public int hitCount;

    /**
     * Set by a Destroy message or by Valid 0 in JSON; written out only when true, as Valid 0.
     */
    public boolean deleted = false;





	/**
	 * Returns a default instance for null, empty or malformed input. Each field helper catches its
	 * own JSONException, so a missing or mistyped key only leaves that field at its default while
	 * the rest still load.
	 */
	public static CachedGroupApp parse(String jsonString){
		CachedGroupApp data = new CachedGroupApp();
		if(!TextUtils.isEmpty(jsonString)){
			JSONObject json = null;
			try {
				json = new JSONObject(jsonString);
				if(json == null){
					return data;
				}
			} catch (JSONException e) {
				Logger.error(null, "error parse group app");
				return data;
			}
			parseRevision(data, json);
			parseConsent(data, json);
			parseDissent(data, json);
			parseComments(data, json);
            parseValid(data, json);
            parseHitCount(data, json);
		}
		return data;
	}

    /**
     * Copies every non-null ExtProps field into a new instance, and a null extProps or field keeps
     * the default; the do-while(false) only lets break jump straight to the return.
     */
    public static CachedGroupApp fromExtProps(ExtProps extProps){
        CachedGroupApp data = new CachedGroupApp();
        do {
            if (extProps == null){
               break;
            }

            if(extProps.revision != null){
                data.revision = extProps.revision;
            }
            if(extProps.deleted != null){
                data.deleted = extProps.deleted;
            }

            if(extProps.comments != null) {
                for(ExtComment extComment: extProps.comments) {
                    data.comments.add(new AppComment(extComment.message, extComment.uid, String.valueOf(extComment.timestamp)));
                }
            }

            if(extProps.commentCount != null){
                data.commentCount = extProps.commentCount;
            }
            if(extProps.consentUids != null) {
                data.consentUids.addAll(extProps.consentUids);
            }
            if(extProps.consentCount != null){
                data.consentCount = extProps.consentCount;
            }

            if(extProps.dissentUids != null) {
                data.dissentUids.addAll(extProps.dissentUids);
            }
            if(extProps.dissentCount != null){
                data.dissentCount = extProps.dissentCount;
            }
            if(extProps.hitCount != null){
                data.hitCount = extProps.hitCount;
            }

        }while(false);

        return data;
    }

	public static void parseHitCount(CachedGroupApp data, JSONObject json) {
		try{
			data.hitCount = json.getInt("HitCount");
		}catch(JSONException e){}
	}

	public static void parseRevision(CachedGroupApp data, JSONObject json) {
		try{
			data.revision = json.getLong("Revision");
		}catch(JSONException e){}
	}
	
	/**
	 * A non-numeric entry ends the loop but keeps the uids added before it; the count is read in
	 * its own try so it loads even when the array is missing.
	 */
	public static void parseConsent(CachedGroupApp data, JSONObject json) {
		try{
			JSONArray uidsJson = json.getJSONArray("Consent");
			for(int i=0; i<uidsJson.length(); i++){
				data.consentUids.add(uidsJson.getLong(i));
			}
		}catch(JSONException e){}
		try{
			data.consentCount = json.getInt("ConsentCount");
		}catch(JSONException e){}
	}
	
	public static void parseDissent(CachedGroupApp data, JSONObject json) {
		try{
			JSONArray uidsJson = json.getJSONArray("Dissent");
			for(int i=0; i<uidsJson.length(); i++){
				data.dissentUids.add(uidsJson.getLong(i));
			}
		}catch(JSONException e){}
		try{
			data.dissentCount = json.getInt("DissentCount");
		}catch(JSONException e){}
	}

	/**
	 * Msg, Uid and Ts must all be present for a comment to load; a malformed entry ends the loop
	 * but keeps the comments already added.
	 */
	public static void parseComments(CachedGroupApp data, JSONObject json){
		try{
			JSONArray commentsJson = json.getJSONArray("Comment");
			for(int i=0; i<commentsJson.length(); i++){
				JSONObject commentJson = commentsJson.getJSONObject(i);
				data.comments.add(new AppComment(
						commentJson.getString("Msg"), 
						commentJson.getLong("Uid"), 
						commentJson.getString("Ts")
						));
			}
		}catch(JSONException e){}
		try{
			data.commentCount = json.getInt("CommentCount");
		}catch(JSONException e){}
	}

    /**
     * Only Valid equal to 0 marks the app deleted; any other value or a missing key leaves deleted
     * as it was, matching toJson, which writes Valid only when deleted.
     */
    public static void parseValid(CachedGroupApp data, JSONObject json) {
        try{
            if(json.getInt("Valid") == 0){
                data.deleted = true;
            }
        }catch(Exception e){

        }
    }


	/**
	 * Folds one change message into this state. Messages at or below the stored revision, or
	 * lacking a type or operation, are dropped, so replays do nothing: with revision 5, a message
	 * at 5 is ignored and one at 6 is applied and sets revision to 6.
	 */
	public void apply(GroupApp msg) {
	    if(this.revision >= msg.revision
	    		|| msg.apptype == null || msg.appop == null){
	        return;
        }
        switch(msg.apptype){
        	case GroupAppTypeConsent:
	        	if(msg.appop == GroupAppOp.GroupAppOpAdd){
	        		consentUids.add(msg.uid);
	        		// Adding a vote on one side removes it from the other, so apply never leaves a
	        		// uid in both sets.
	        		dissentUids.remove(msg.uid);
	        	}else{
	        		consentUids.remove(msg.uid);
	        	}
	            break;
        	case GroupAppTypeDissent:
	        	if(msg.appop == GroupAppOp.GroupAppOpAdd){
	        		dissentUids.add(msg.uid);
	        		consentUids.remove(msg.uid);
	        	}else{
	        		dissentUids.remove(msg.uid);
	        	}
	            break;
        	case GroupAppTypeComment:
	        	// Only additions touch comments; any other comment operation changes nothing but
	        	// still advances the revision.
	        	if(msg.appop == GroupAppOp.GroupAppOpAdd){
	        		comments.add(new AppComment(msg));
	        	}
	            break;
            case GroupAppTypeDestroy:
                this.deleted = true;
                break;
	        default:
	            break;
        }
        // Reached for every accepted message, unknown types included, so the revision advances
        // even when no field changed.
        revision = msg.revision;
	}
	
	@Override
	public String toString(){
		return toJson();
	}
	
	/**
	 * Returns null when a JSONException occurs, in which case toString also yields null.
	 */
	private String toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("Revision", revision);
			json.put("Consent", new JSONArray(consentUids));
			json.put("ConsentCount", consentCount);
			json.put("Dissent", new JSONArray(dissentUids));
			json.put("DissentCount", dissentCount);
			JSONArray commentsJsonArray = new JSONArray();
			for(AppComment item : comments){
				commentsJsonArray.put(item.toJson());
			}
			json.put("Comment", commentsJsonArray);
			json.put("CommentCount", commentCount);
			json.put("HitCount", hitCount);
            if(deleted){
                json.put("Valid", 0);
            }
		} catch (JSONException e) {
			Logger.error(this, "CachedGroupApp transfer to json string error");
			return null;
		}
		return json.toString();
	}	
	
	/**
	 * One comment's text, author uid and timestamp; both constructors keep the timestamp as a
	 * string.
	 */
	public static class AppComment implements Serializable {
		public String msg;
		public String timestamp;
		public long uid;
		public AppComment(GroupApp msg){
			this.msg = msg.msg;
			this.timestamp = String.valueOf(msg.timestamp);
			this.uid = msg.uid;
		}
		public AppComment(String msg, long uid, String timestamp){
			this.msg = msg;
			this.uid = uid;
			this.timestamp = timestamp;
		}
		public JSONObject toJson(){
			JSONObject json = new JSONObject();
			try {
				json.put("Msg", msg);
				json.put("Uid", uid);
				json.put("Ts", timestamp);
			} catch (JSONException e) {
				Logger.error(this, "AppCommentInfo transfer to json string error");
				json = null;
			}
			return json;
		}		
	}
}
