/*
 * Wraps the whoAtParty list in the service's order. JsonParser reads no total for it.
 */
package nl.pribetec.pba.dto;

import java.util.ArrayList;

/**
 * The people at a party.
 */
public class UsersDto {

	private final ArrayList<UserDto> collection;

	public UsersDto(ArrayList<UserDto> collection) {
		this.collection = collection;
	}

	public ArrayList<UserDto> getCollection() {
		return collection;
	}
}
