/*
 * Turns plain text into clickable links: every UrlLinkType pattern is run over the Spannable,
 * matches are collected, sorted by position and pruned so none overlap, and each survivor gets a
 * span chosen by its type. Url spans open the in-app browser with a normalized address; user spans
 * open a profile page.
 */
package com.duowan.gaga.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Navigator;
import unnamed.ModuleHolders;
import unnamed.UserProfile;
import unnamed.NoMentionMatchFilter;

public class GLinkify 
{
    /**
     * Shared filter for Url matches; a match it rejects is never linked.
     */
    public static final Linkify.MatchFilter urlMatchFilter = new NoMentionMatchFilter();

	public enum UrlLinkType {
		Url(Patterns.WEB_URL, urlMatchFilter),
		/**
		 * An @ followed by 1 to 20 characters that are not commas, colons, slashes, @, whitespace
		 * or the listed punctuation, ending at a word boundary; there is no filter, so every match
		 * is kept.
		 */
		UserInfo(Pattern.compile("(@)([^,:/\\@\\s，：。？；《》！“”\"｛｝（）()]{1,20})\\b"), null)
		;
		
		private Pattern pattern;
		private Linkify.MatchFilter filter;
		private UrlLinkType(Pattern pattern, Linkify.MatchFilter matchFilter)
		{
			this.pattern = pattern;
			this.filter = matchFilter;
		}
		
		public Pattern getPattern()
		{
			return pattern;
		}
		
		public Linkify.MatchFilter getFilter()
		{
			return filter;
		}
		
	}
	
	/**
	 * Returns false and leaves the text untouched when nothing survives; otherwise sets one span
	 * per match and returns true. Spans already on the text are not removed.
	 */
	public static final boolean addLinks(Spannable s) {
        boolean hasMatches = false;
        ArrayList<LinkMatch> allMatches = new ArrayList<LinkMatch>();
        
        UrlLinkType[] linkTypes = UrlLinkType.values();
        for (UrlLinkType linkType : linkTypes)
        {
        	collectMatches(allMatches, s, linkType);
        }
        
        // Pruning runs over all types together, so an @name lying inside a URL match is dropped in
        // favour of the longer URL.
        removeOverlaps(allMatches);
        
        if (allMatches.size ( ) == 0) return false;
        
        Iterator<LinkMatch> linkMatchIterator = allMatches.iterator ( );
        
        while (linkMatchIterator.hasNext ( ))
        {
        	
            LinkMatch linkMatch = linkMatchIterator.next();
            LinkSpan span = createSpan(linkMatch);
            s.setSpan(span, linkMatch.start, linkMatch.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        hasMatches = true;

        return hasMatches;
    }
	
	 private static final void collectMatches(ArrayList<LinkMatch> allMatches,
             Spannable spannable, UrlLinkType linkType) {
		 
			Pattern linkPattern = linkType.getPattern();
			Matcher m = linkPattern.matcher(spannable);
			while (m.find()) {
			
				int start = m.start();
				int end = m.end();
				
				if (linkType.getFilter() != null && !linkType.getFilter().acceptMatch(spannable, start, end))
				{
					continue;
				}
				
				LinkMatch newMatch = new LinkMatch();
				newMatch.text = m.group(0);
				newMatch.start = start;
				newMatch.end = end;
				newMatch.linkType = linkType;
			
				allMatches.add(newMatch);
			}
	 }
	 
	 private static LinkSpan createSpan(LinkMatch linkMatch) 
	 {
		 LinkSpan span = null;
		 // Only two link types exist and both are handled, so the span is never null here.
		 switch (linkMatch.linkType)
		 {
		 	case Url:
		 		span = new UrlSpan(linkMatch);
		 		break;
		 	case UserInfo:
		 		span = new UserInfoSpan(linkMatch);
		 		break;
		 }
		 
		 return span;
	 }
	 
	 private static final void removeOverlaps(ArrayList<LinkMatch> allMatches)
	 {
		 // Sorting by start, with the longer match first on ties, puts a container right before
		 // the matches it holds.
		 Collections.sort(allMatches);
		 
		 int size = allMatches.size();
		 int index = 0;
		 
			while (index < size - 1) {
			LinkMatch m1 = allMatches.get(index);
			LinkMatch m2 = allMatches.get(index + 1);

			int toDelete = -1;
			
			// overlapping matches: drop the contained one, else the shorter one
			if (m1.start <= m2.start && m1.end > m2.start) {
				// Contained: m1 [5,20) and m2 [10,15) drops m2.
				if (m2.end <= m1.end) {
					toDelete = index + 1;
				} else if (m1.end - m1.start > m2.end - m2.start) {
							toDelete = index + 1;
				} else if (m1.end - m1.start < m2.end - m2.start) {
							toDelete = index;
				}
			}
			if (toDelete != -1) {
				allMatches.remove(toDelete);
				size--;
				// The index stays put so the match now at this position is compared with its new
				// neighbour.
				continue;
			}
			index++;
		}
	 }
	
	 public static class LinkMatch implements Comparable {
	    	public UrlLinkType linkType;
	    	public String text;
	    	public int start, end;
	    	@Override
	    	public int compareTo(Object another) {
	    			LinkMatch match = (LinkMatch) another;
	    			return comparePosition(match);
	    	}
	    	
	    	/**
	    	 * Orders by start ascending, then by end descending, so [3,10) sorts before [3,6).
	    	 */
	    	public int comparePosition(LinkMatch match) {
	    			if (start < match.start)
	    					 return -1;
	    			if (start > match.start)
	    					return 1;
	    			if (end < match.end)
	    					return 1;
	    			if (end > match.end)
	    					return -1;
	    			return 0;
	    	}
	    	
	    	public boolean equals(Object obj) {
	    			if (obj == null || !(obj instanceof LinkMatch)) return false;
	    			LinkMatch match = (LinkMatch) obj;
	    			if (start == match.start && end == match.end && linkType == match.linkType && text.equals(match.text))
	    					return true;
	    			return false;
	    	}
	    }
	 
	public static abstract class LinkSpan extends ClickableSpan
	{
		protected final LinkMatch match;
		public LinkSpan(LinkMatch linkMatch)
		{
			match = linkMatch;
		}
		
	}
	public static class UrlSpan extends LinkSpan 
	{
		/**
		 * Checked case-insensitively; a URL with none of these gets the first one added.
		 */
		private static final String[] URL_PREFIXES = new String[] {"http://", "https://", "rtsp://", "ftp://"};;
		
		public UrlSpan(LinkMatch linkMatch) {
			super(linkMatch);
		}
		
		 @Override
	        public void updateDrawState(TextPaint ds) 
		 	{
	            ds.setColor(0xff000be1);
	            ds.setUnderlineText(false);
	        }
		 
		@Override
		public void onClick(View widget) {
			
			Context context = widget.getContext();
			
			Bundle bundle = new Bundle();
			bundle.putString("web_browser_url", getUrl());
			// Casts the widget's context to Activity, so the text must be shown inside an
			// activity.
			Navigator.startActivity((Activity) context, WebBrowserActivity.class, bundle);
		}
		
		public String getUrl()
		{
			String result = match.text;
			 boolean hasPrefix = false;
			 for (int i = 0; i < URL_PREFIXES.length; i ++) 
			 {
			 	if (result.regionMatches(true, 0, URL_PREFIXES[i], 0, URL_PREFIXES[i].length())) 
			 	{
			 		hasPrefix = true;
				 			// Fix capitalization if necessary
			 		if (!result.regionMatches(false, 0, URL_PREFIXES[i], 0, URL_PREFIXES[i].length())) 
			 		{
			 			result = URL_PREFIXES[i] + result.substring(URL_PREFIXES[i].length());
			 		}
			 		break;
				}
			 }
	 
			 if (!hasPrefix)
			 {
				 result = URL_PREFIXES[0] + result;
			 }
			 
			 return result;
		}
		
	}
	
	public static class UserInfoSpan extends LinkSpan 
	{
		public UserInfoSpan(LinkMatch linkMatch) {
			super(linkMatch);
		}
		
		 @Override
	        public void updateDrawState(TextPaint ds) 
		 	{
	            ds.setColor(0xff0147ba);
	            ds.setUnderlineText(false);
	        }
	
		@Override
		public void onClick(View widget) 
		{
			String userName = getUserName();
			// The signed-in user's info, used to tell the user's own name apart from others.
			JDb.JUserInfo info = ModuleHolders.usrHolder.getAs(UserProfile.class).userInfo;
			Context context = widget.getContext();
			
			if (context instanceof Activity) {
				// Clicking one's own nickname opens the profile by uid; any other name opens it by
				// nickname.
				if (userName.equals(info.nickname)) {
					UserInfoActivity.goUserInfo((Activity)context, info.uid);
				} else {
					UserInfoActivity.goUserInfo((Activity)context, userName);
	            }
			} else {
				Intent intent = new Intent(context, UserInfoActivity.class);
				Bundle bundle = new Bundle();
				if (userName.equals(info.nickname)) {
					bundle.putLong("user_id", info.uid);					
				} else {
					bundle.putString("user_nick", userName);
				}
				intent.putExtras(bundle);
				// Starting an activity from a context that is not an activity needs a new task
				// flag.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
		
		public String getUserName() 
		{
			// drop "@"
			return match.text.substring(1);
	    }
	}
}
