// Stand-in for the Baidu Map SDK (com.baidu.mapapi.MKSuggestionResult): the places
// MKSearch.suggestionSearch found, as city and name pairs.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKSuggestionResult
{
	private final ArrayList<MKSuggestionInfo> suggestions = new ArrayList<MKSuggestionInfo>();

	MKSuggestionResult(List<Place> places)
	{
		for (Place place : places)
		{
			suggestions.add(new MKSuggestionInfo(Place.CITY, place.name));
		}
	}

	public int getSuggestionNum()
	{
		return suggestions.size();
	}

	public MKSuggestionInfo getSuggestion(int index)
	{
		return suggestions.get(index);
	}
}
