/*
 * Total counts every artist the service holds, not just this page. For example, a total of 45 with
 * 20 items means 25 are on later pages.
 */
package nl.pribetec.pba.dto;

import java.util.ArrayList;

/**
 * One page of artists and the total the web service holds.
 */
public class GetArtistsResultDto {

	private final ArrayList<ArtistDto> collection;
	private final int total;

	public GetArtistsResultDto(ArrayList<ArtistDto> collection, int total) {
		this.collection = collection;
		this.total = total;
	}

	public ArrayList<ArtistDto> getCollection() {
		return collection;
	}

	public int getTotal() {
		return total;
	}
}
