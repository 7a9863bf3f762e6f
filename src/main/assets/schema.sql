-- The local database, made when the app starts on a new install.
CREATE TABLE ContentItem (_id INTEGER PRIMARY KEY AUTOINCREMENT, _id_web INTEGER, _baslik TEXT, _icerik TEXT, _tur TEXT, _tarih_eklenme TEXT, _tarih_baslama TEXT, _tarih_bitis TEXT, _file TEXT, _filelocal TEXT, _yayinla INTEGER, _offlinecalis INTEGER, _sure INTEGER, _adres TEXT, _blok INTEGER, _ekran_grup_id INTEGER, _ekran_grup_sira INTEGER);
CREATE TABLE BackgroundMain (_id INTEGER PRIMARY KEY AUTOINCREMENT, _id_web INTEGER, _baslik TEXT, _tarih_eklenme TEXT, _filebackground TEXT, _filebackgroundlocal TEXT, _filelogo TEXT, _filelogolocal TEXT, _yon INTEGER, _yayinla INTEGER, _icerikkontrol INTEGER, _downloadkontrol INTEGER);
CREATE TABLE BackgroundItem (_id INTEGER PRIMARY KEY AUTOINCREMENT, _id_main INTEGER, _id_web INTEGER, _ekran_id INTEGER, _blok TEXT, _sira INTEGER, _yayin TEXT, _sure INTEGER, _tur TEXT, _url TEXT, _urllokal TEXT, _pos_x INTEGER, _pos_y INTEGER, _pos_w INTEGER, _pos_h INTEGER, _tarih_eklenme TEXT, _tarih_baslama TEXT, _tarih_bitis TEXT, _font TEXT, _fontcolor TEXT, _backcolor TEXT, _fontboyut INTEGER, _hiz INTEGER, _yayinla INTEGER, _rsssayi INTEGER, _rsstip TEXT);
CREATE TABLE Device (_id INTEGER PRIMARY KEY AUTOINCREMENT, _deviceid TEXT);
CREATE TABLE DbVersion (_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT, _version TEXT);
CREATE TABLE WebUrl (_id INTEGER PRIMARY KEY AUTOINCREMENT, _url TEXT, _baslik TEXT, _tur TEXT);
-- The content server's request template: device id, request kind, resolution, used MB,
-- internal free MB, external free MB. A real installation puts its own server here.
INSERT INTO WebUrl (_url, _baslik, _tur) VALUES ('http://127.0.0.1:8088/api?device=%s&tip=%s&res=%s&used=%s&internal=%s&external=%s', 'content server', 'api');
