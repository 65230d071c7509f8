/*
 * The list holds only the current page, while total counts every item. For example, 30 pictures in
 * pages of 12 give a total of 30 spread over three pages.
 */
package nl.pribetec.pba.dto;

import java.util.ArrayList;

/**
 * One page of a party's pictures or videos and their total.
 */
public class MediaCollectionDto {

	private final ArrayList<MediaDto> collection;
	private final int total;

	public MediaCollectionDto(ArrayList<MediaDto> collection, int total) {
		this.collection = collection;
		this.total = total;
	}

	public ArrayList<MediaDto> getCollection() {
		return collection;
	}

	public int getTotal() {
		return total;
	}
}
