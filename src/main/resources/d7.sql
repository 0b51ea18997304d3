create table if not exists d7(id bigint, luna varchar, an varchar, totalPlata_A varchar, den varchar, cif varchar, adresa varchar, telefon varchar, fax varchar, mail varchar,
	denR varchar, cifR varchar, adresaR varchar, numeIntocmit varchar, functiaIntocmit varchar, esalonare varchar, luni1 varchar, mentinere varchar,
	modificare209_5 varchar, luni2 varchar, modificare209_13 varchar);
create table if not exists pui(id bigint, cifPui varchar);
create table if not exists rata(id bigint, index varchar, procent varchar);
