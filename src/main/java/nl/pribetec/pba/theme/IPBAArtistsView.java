package nl.pribetec.pba.theme;

import nl.pribetec.pba.dto.ArtistDto;

/**
 * Types the callback held by PBAArtistsViewBase; the view tells it which artist was tapped.
 */
public interface IPBAArtistsView {
	void artistTapped(ArtistDto artist);
}
