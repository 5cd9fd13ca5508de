#!/usr/bin/env python3
"""Stand-in server for the hosts the app names (feedback, ad config, Instagram, Facebook).

Usage: python3 stubs/server/server.py [STATE_DIR] [--https-port 443] [--http-port 80]
At start it makes, in STATE_DIR (default <repo>/target/stub-server): a self-signed certificate
for every host below (keytool), a hosts file mapping them to 127.0.0.1, a PKCS12 trust store,
and jvm-args.txt with the JVM options that point a JVM at this server. It keeps what it receives
in requests.log (one JSON line per request), feedback.jsonl and sessions.json.
Data: data/data.json (users, posts, stories, Facebook pages) and ads.json, beside this file.
"""
import argparse, json, os, re, secrets, socket, ssl, struct, subprocess, threading, time
from http.cookies import SimpleCookie
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from html import escape
from mimetypes import guess_type
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

HERE = Path(__file__).resolve().parent
DATA = HERE / 'data'
HOSTS = ['appserver.example', 'ads-management.appserver.example', 'www.instagram.com',
         'i.instagram.com', 'instagram.com', 'www.facebook.com', 'm.facebook.com', 'facebook.com']
PASS = 'changeit'
IG = 'https://www.instagram.com'


def make_state(state):
    """Certificate, PEM for Python, trust store, hosts file and JVM options, made anew."""
    state.mkdir(parents=True, exist_ok=True)
    for name in ('server.p12', 'truststore.p12', 'server.pem', 'cert.pem'):
        (state / name).unlink(missing_ok=True)
    run = lambda *a: subprocess.run(a, check=True, capture_output=True)
    ks = ['-storetype', 'PKCS12', '-storepass', PASS]
    san = ','.join(['dns:' + h for h in HOSTS + ['localhost']] + ['ip:127.0.0.1'])
    run('keytool', '-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-keysize', '2048',
        '-validity', '3650', '-dname', 'CN=stand-in server', '-ext', 'SAN=' + san,
        '-keystore', str(state / 'server.p12'), '-keypass', PASS, *ks)
    run('keytool', '-exportcert', '-rfc', '-alias', 'stub', '-keystore', str(state / 'server.p12'),
        '-file', str(state / 'cert.pem'), *ks)
    run('keytool', '-importcert', '-noprompt', '-alias', 'stub', '-file', str(state / 'cert.pem'),
        '-keystore', str(state / 'truststore.p12'), *ks)
    run('openssl', 'pkcs12', '-in', str(state / 'server.p12'), '-passin', 'pass:' + PASS,
        '-nodes', '-out', str(state / 'server.pem'))
    names = HOSTS + ['localhost', socket.gethostname()]
    (state / 'hosts').write_text('127.0.0.1 ' + ' '.join(names) + '\n')
    args = ['-Djdk.net.hosts.file=' + str(state / 'hosts'),
            '-Djavax.net.ssl.trustStore=' + str(state / 'truststore.p12'),
            '-Djavax.net.ssl.trustStorePassword=' + PASS, '-Djavax.net.ssl.trustStoreType=PKCS12']
    (state / 'jvm-args.txt').write_text(' '.join(args) + '\n')
    for name in ('requests.log', 'feedback.jsonl'):
        (state / name).touch()
    (state / 'sessions.json').write_text('{}')


def size(name):
    """Width and height of a PNG in the data folder (0, 0 for other files)."""
    head = (DATA / name).read_bytes()[:24]
    return struct.unpack('>II', head[16:24]) if head[:4] == b'\x89PNG' else (0, 0)


def media(name):
    return IG + '/media/' + name


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    server_version = 'StandIn/1.0'
    lock = threading.Lock()

    def log_message(self, fmt, *a):
        pass

    def do_HEAD(self):
        self.handle_any()

    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def handle_any(self):
        n = int(self.headers.get('Content-Length') or 0)
        self.body = self.rfile.read(n).decode('utf-8', 'replace') if n else ''
        self.host = (self.headers.get('Host') or '').split(':')[0].lower()
        url = urlsplit(self.path)
        self.route, self.query = url.path, parse_qs(url.query, keep_blank_values=True)
        self.form = parse_qs(self.body, keep_blank_values=True) if self.command == 'POST' else {}
        self.append('requests.log', {'time': time.time(), 'scheme': self.server.scheme,
                                     'host': self.host, 'method': self.command, 'path': self.path,
                                     'cookie': self.headers.get('Cookie'),
                                     'user_agent': self.headers.get('User-Agent'), 'body': self.body})
        try:
            if self.route.startswith('/media/'):
                return self.file(self.route[7:])
            site = {'appserver.example': self.appserver, 'ads-management.appserver.example': self.ads,
                    'www.instagram.com': self.instagram, 'instagram.com': self.instagram,
                    'i.instagram.com': self.instagram_api, 'www.facebook.com': self.facebook,
                    'm.facebook.com': self.facebook, 'facebook.com': self.facebook}.get(self.host)
            if site is None:
                return self.send(404, 'no stand-in for host %s\n' % self.host)
            site()
        except Exception as e:  # one bad request must not stop the server
            self.send(500, 'stand-in error: %r\n' % e)

    # -- helpers --
    def append(self, name, obj):
        with self.lock, open(self.server.state / name, 'a') as f:
            f.write(json.dumps(obj) + '\n')

    def field(self, name):
        return (self.form.get(name) or [''])[0]

    def send(self, code, body, ctype='text/plain; charset=utf-8', headers=()):
        data = body if isinstance(body, bytes) else body.encode()
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        for k, v in headers:
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(data)

    def json(self, obj, code=200):
        self.send(code, json.dumps(obj), 'application/json; charset=utf-8')

    def html(self, title, body, code=200, headers=()):
        self.send(code, '<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title>%s'
                  % (escape(title), body), 'text/html; charset=utf-8', headers)

    def file(self, name):
        path = DATA / name
        if '/' in name or name.startswith('.') or not path.is_file():
            return self.send(404, 'no such media\n')
        self.send(200, path.read_bytes(), guess_type(name)[0] or 'application/octet-stream')

    # -- appserver.example: feedback and privacy page --
    def appserver(self):
        if self.route == '/api/feedback' and self.command == 'POST':
            fields = ['app_name', 'package_name', 'title', 'description', 'device_name',
                      'android_version', 'version']
            fb = {k: self.field(k) for k in fields}
            if not fb['title'].strip() or not fb['description'].strip():
                return self.json({'status': False, 'message': 'Title and description are required'})
            fb['time'] = time.time()
            self.append('feedback.jsonl', fb)
            return self.json({'status': True, 'message': 'Thank you, your feedback "%s" on %s %s was received'
                              % (fb['title'], fb['app_name'], fb['version'])})
        if self.route == '/privacy':
            return self.html('Privacy policy', '</head><body><h1>Privacy policy</h1><p>This stand-in keeps '
                             'only the feedback you send and the requests it receives, in its state folder.</p></body></html>')
        if self.route == '/':
            return self.send(200, 'stand-in for appserver.example: POST /api/feedback, GET /privacy\n')
        self.send(404, 'not found\n')

    # -- ads-management.appserver.example: ad unit ids per app --
    def ads(self):
        if self.route != '/api/get-ads-list' or self.command != 'POST':
            return self.send(404, 'not found\n')
        app_id = self.field('app_id')
        data = self.server.ads.get(app_id)
        if data is None or app_id.startswith('_'):
            return self.json({'status': False, 'message': 'No ads for app_id "%s"' % app_id, 'data': None})
        self.json({'status': True, 'message': 'Ads for app_id %s' % app_id, 'data': data})

    # -- Instagram --
    def viewer(self):
        """The logged-in user for the request's cookies, or None."""
        c = SimpleCookie()
        try:
            c.load(self.headers.get('Cookie') or '')
        except Exception:
            return None
        sid, uid = c.get('sessionid'), c.get('ds_user_id')
        pk = self.server.sessions.get(sid.value) if sid else None
        return self.server.users.get(pk) if uid and str(pk) == uid.value else None

    def login_form(self, note='', code=200):
        self.html('Login', '</head><body><h1>Log in</h1><p>%s</p><form method="post" action="/accounts/login/">'
                  '<input name="username" placeholder="Username"><input name="password" type="password" '
                  'placeholder="Password"><button type="submit">Log in</button></form></body></html>'
                  % escape(note), code)

    def instagram(self):
        if self.route == '/accounts/login/':
            if self.command != 'POST':
                return self.login_form()
            user = next((u for u in self.server.users.values() if u['username'] == self.field('username')), None)
            if user is None or user['password'] != self.field('password'):
                return self.login_form('Wrong username or password.', 401)
            sid = secrets.token_hex(16)
            with self.lock:
                self.server.sessions[sid] = user['pk']
                (self.server.state / 'sessions.json').write_text(json.dumps(self.server.sessions))
            ck = '; Domain=.instagram.com; Path=/; Max-Age=31536000'
            return self.send(302, '', headers=[('Location', '/'), ('Set-Cookie', 'sessionid=' + sid + ck),
                                               ('Set-Cookie', 'ds_user_id=%d%s' % (user['pk'], ck)),
                                               ('Set-Cookie', 'csrftoken=' + secrets.token_hex(8) + ck)])
        if self.route == '/':
            me = self.viewer()
            if me is None:
                return self.html('Instagram', '</head><body><a href="/accounts/login/">Log in</a></body></html>')
            links = ''.join('<li><a href="/p/%s/">%s</a></li>' % (c, c) for c in self.server.posts)
            return self.html('Instagram', '</head><body><h1>Logged in as %s (@%s)</h1><ul>%s</ul></body></html>'
                             % (escape(me['full_name']), escape(me['username']), links))
        m = re.fullmatch(r'/(?:p|reel|tv)/([\w-]+)/?', self.route)
        post = self.server.posts.get(m.group(1)) if m else None
        if post is None:
            return self.send(404, 'no such page\n')
        if self.query.get('__a') != ['1']:
            img = media(post['items'][0]['image'])
            return self.html('Post', '<meta property="og:image" content="%s"></head><body><img src="%s"></body></html>'
                             % (img, img))
        if self.viewer() is None:
            return self.json({'message': 'login_required', 'require_login': True, 'status': 'fail'}, 403)
        owner = self.server.users[post['owner']]
        items = [self.node(i) for i in post['items']]
        sm = dict(items[0]) if len(items) == 1 else {
            '__typename': 'GraphSidecar', 'is_video': False, 'display_url': items[0]['display_url'],
            'display_resources': items[0]['display_resources'],
            'edge_sidecar_to_children': {'edges': [{'node': n} for n in items]}}
        sm.update(id=post['id'], shortcode=m.group(1), owner={'id': str(owner['pk']), 'username': owner['username']})
        self.json({'graphql': {'shortcode_media': sm}})

    def node(self, item):
        w, h = size(item['image'])
        n = {'__typename': 'GraphVideo' if 'video' in item else 'GraphImage', 'is_video': 'video' in item,
             'display_url': media(item['image']),
             'display_resources': [{'src': media(item['image']), 'config_width': w, 'config_height': h}]}
        if 'video' in item:
            n['video_url'] = media(item['video'])
        return n

    def instagram_api(self):
        me = self.viewer()
        if me is None:
            return self.json({'message': 'login_required', 'status': 'fail'}, 403)
        users = self.server.users
        if self.route == '/api/v1/feed/reels_tray/':
            tray = [{'id': pk, 'media_count': len(users[pk]['stories']), 'user': self.user(users[pk])}
                    for pk in me['follows'] if users.get(pk, {}).get('stories')]
            return self.json({'status': 'ok', 'tray': tray})
        m = re.fullmatch(r'/api/v1/feed/user/(\d+)/reel_media/', self.route)
        user = users.get(int(m.group(1))) if m else None
        if user is None:
            return self.json({'message': 'not found', 'status': 'fail'}, 404)
        items = []
        for s in user['stories']:
            w, h = size(s['image'])
            it = {'id': '%s_%d' % (s['id'], user['pk']), 'pk': s['id'], 'media_type': 2 if 'video' in s else 1,
                  'image_versions2': {'candidates': [{'url': media(s['image']), 'width': w, 'height': h}]}}
            if 'video' in s:
                it['video_versions'] = [{'type': 101, 'url': media(s['video']), 'width': w, 'height': h}]
            items.append(it)
        self.json({'status': 'ok', 'reel_feed': {'id': user['pk'], 'user': self.user(user), 'items': items}})

    def user(self, u):
        return {'pk': u['pk'], 'username': u['username'], 'full_name': u['full_name'],
                'profile_pic_url': media(u['pic'])}

    # -- Facebook: pages with og:video / og:image meta tags --
    def facebook(self):
        norm = lambda p: p.rstrip('/') or '/'
        page = next((p for p in self.server.facebook if norm(p['path']) == norm(self.route)
                     and all(self.query.get(k) == [v] for k, v in p['query'].items())), None)
        if page is None:
            return self.html('Page not found', '</head><body>This content is not available.</body></html>', 404)
        fb = lambda n: 'https://www.facebook.com/media/' + n
        meta = '<meta property="og:title" content="%s">' % escape(page['title'])
        for tag in ('image', 'video'):
            if tag in page:
                meta += '<meta property="og:%s" content="%s">' % (tag, fb(page[tag]))
        self.html(page['title'], meta + '</head><body><p>%s</p></body></html>' % escape(page['title']))


def serve(port, scheme, state, data, ads, ctx=None):
    srv = ThreadingHTTPServer(('0.0.0.0', port), Handler)
    srv.daemon_threads = True
    if ctx:
        srv.socket = ctx.wrap_socket(srv.socket, server_side=True, do_handshake_on_connect=False)
    srv.scheme, srv.state, srv.ads, srv.sessions = scheme, state, ads, {}
    srv.users = {u['pk']: u for u in data['users']}
    srv.posts, srv.facebook = data['posts'], data['facebook']
    return srv


def main():
    ap = argparse.ArgumentParser(description='Stand-in server')
    ap.add_argument('state', nargs='?', default=str(HERE.parent.parent / 'target' / 'stub-server'))
    ap.add_argument('--https-port', type=int, default=443)
    ap.add_argument('--http-port', type=int, default=80)
    a = ap.parse_args()
    state = Path(a.state).resolve()
    make_state(state)
    data = json.loads((DATA / 'data.json').read_text())
    ads = json.loads((HERE / 'ads.json').read_text())
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(str(state / 'server.pem'))
    https = serve(a.https_port, 'https', state, data, ads, ctx)
    http = serve(a.http_port, 'http', state, data, ads)
    http.sessions = https.sessions  # one login serves both schemes
    threading.Thread(target=http.serve_forever, daemon=True).start()
    print('stand-in server: https :%d, http :%d, state %s' % (a.https_port, a.http_port, state), flush=True)
    https.serve_forever()


if __name__ == '__main__':
    main()
